/*
 * Turns streams into bitmaps and writes bitmaps out as image files. decodeStream buffers a whole
 * stream in memory before decoding it. savePng and saveJpeg write to a given path after
 * FileUtil.ensureFile prepares the parent directory. saveToGallery writes a timestamped JPEG under
 * StoragePaths.CAMERA_DIR, reports the outcome through a SaveCallback and then asks the media
 * scanner to index the file. IO errors are printed and swallowed rather than thrown, so callers
 * see failure only through the callback or a null result.
 */
package app.map.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.map.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bitmap 图片资源操作类
 */

public class BitmapUtil {

    /**
     * Receives the outcome of saveToGallery, called synchronously on the caller's thread before
     * the scan broadcast is sent.
     */
    public interface SaveCallback {
        void onSaveFailure();

        void onSaveSuccess();
    }

    public BitmapUtil() {
    }

    /**
     * Reads the stream in 10 KB chunks into memory, then decodes the full byte array at once; the
     * stream is not closed here. Returns null on a read error, and BitmapFactory also yields null
     * when the bytes are not a decodable image.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
        byte[] buffer = new byte[10240];
        while (true) {
            try {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byte[] toByteArray = byteArrayOutputStream.toByteArray();
                    return BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
                }
            } catch (IOException unused) {
                return null;
            }
        }
    }

    /**
     * Writes a PNG, for which the quality argument of 100 has no effect, replacing any existing
     * file at path. A null bitmap makes this a no-op, as does an IOException after it is printed.
     */
    public static void savePng(Bitmap bitmap, String path) {
        if (bitmap != null) {
            try {
                File file = new File(path);
                FileUtil.ensureFile(file, true);
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as savePng but JPEG at quality 100, so any transparency in the bitmap is not kept.
     */
    public static void saveJpeg(Bitmap bitmap, String path) {
        if (bitmap != null) {
            try {
                File file = new File(path);
                FileUtil.ensureFile(file, true);
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveToGallery(Context context, Bitmap bitmap, SaveCallback saveCallback) {
        // mkdir creates only the last directory level, so the parent of CAMERA_DIR must already
        // exist for the directory to be made.
        File cameraDir = new File(StoragePaths.CAMERA_DIR);
        if (!cameraDir.exists()) {
            cameraDir.mkdir();
        }
        // The name is the local time to the second, so two saves within the same second target the
        // same file name.
        File photoFile = new File(cameraDir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream fileOutputStream = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            saveCallback.onSaveSuccess();
        } catch (FileNotFoundException e) {
            saveCallback.onSaveFailure();
            e.printStackTrace();
        } catch (IOException e2) {
            saveCallback.onSaveFailure();
            e2.printStackTrace();
        }
        // The scan request is sent whatever the outcome above, with the photo's path given as a
        // file URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
    }
}
