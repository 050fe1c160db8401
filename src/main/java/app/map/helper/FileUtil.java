/*
 * Small file and stream helpers: preparing a file's parent directory, draining an InputStream into
 * a byte array or a file, and reading or writing whole text files. Each method catches its IO
 * errors and reports failure through its return value (false, an empty array, or the text read so
 * far) instead of throwing. The one exception is readAllBytes, which rethrows non-IO throwables
 * after closing the stream.
 */
package app.map.helper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件处理工具类
 */

public class FileUtil {

    public FileUtil(){

    }

    //确保父目录存在；recreate为true时删除并重建已存在的文件
    public static boolean ensureFile(File file, boolean recreate) {
        try {
            // The parent is everything before the last '/', e.g. /a/b/c.png gives /a/b. A path
            // with no '/' makes lastIndexOf return -1, substring throws, and the method returns
            // false.
            File parentDir = new File(file.getPath().substring(0, file.getPath().lastIndexOf("/")));
            if (!(parentDir.exists() && parentDir.isDirectory())) {
                // A non-directory sitting at the parent path is deleted first so that mkdirs can
                // create the directory there.
                parentDir.delete();
                parentDir.mkdirs();
            }
            // A path ending in "/" counts as a directory and is never reset. With recreate set on a
            // missing file, nothing is created.
            if (!file.getPath().endsWith("/") && file.exists() && recreate) {
                file.delete();
                file.createNewFile();
            }
            // True means no exception occurred, not that the file now exists.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //读入流全部
    public static byte[] readAllBytes(InputStream inputStream) {
        // A null stream yields an empty array, the same result as a read error.
        if (inputStream != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = inputStream.read(buffer, 0, 8192);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                // The stream is closed on each way out: after a full read, after an IOException,
                // and before rethrowing any other throwable.
                byte[] toByteArray = byteArrayOutputStream.toByteArray();
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return toByteArray;
            } catch (IOException e2) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                throw th;
            }
        }
        return new byte[0];
    }

    //把流中数据拷贝转化输出到文件
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        // Both streams are closed on every path. An IOException returns false, so the caller
        // knows the file may be incomplete.
        try (inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Copies 8 KB at a time. An existing file is truncated and written from the start.
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    return true;
                }
            }
        } catch (IOException unused) {
            return false;
        }
    }

    //文件转化为字符串
    public static String readTextFile(File file) {
        // Builds the text line by line and ends every line with \r\n, the last one included, so a
        // file holding "a\nb" comes back as "a\r\nb\r\n" and the original line endings are not
        // kept.
        String fileString = "";
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                fileString = fileString + readLine + "\r\n";
            }
        } catch (Exception e) {
        }
        // Any exception, such as a missing file, ends reading, and the lines read up to that point
        // are returned.
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        // Prints the whole content to standard output on every call.
        System.out.println("读取出来的文件内容是：\r\n" + fileString);
        return fileString;
    }


    //字符串转化为文件
    public static boolean writeTextFile(String text, File file) {
        // Overwrites any existing file and encodes with the platform default charset. A null text
        // or a write error returns false, and the stream is closed on every path.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(text.getBytes());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
