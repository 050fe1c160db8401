/*
 * Computes MD5 digests as lowercase hexadecimal text for files, strings and byte arrays.
 * getFileMd5 chooses by API level between mapping the whole file into memory and reading it in
 * 1024-byte chunks. The two file paths encode through separate hex routines that produce the same
 * 32-character text, and failures come back as an empty string instead of an exception.
 */
package com.evtaza.func.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FuncKitMD5Utils {
    /**
     * Maps a 4-bit value from 0 to 15 to its lowercase hex digit for appendHexPair.
     */
    public static char[] hexDigits =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
                    'b', 'c', 'd', 'e', 'f'};

    private static void appendHexPair(byte bt, StringBuffer md5sb) {
        // Masking before the shift keeps a negative byte's sign bits out of the index, so byte
        // 0x3C gives '3' and then 'c'.
        char highBit = hexDigits[(bt & 0xf0) >> 4];
        char lowBit = hexDigits[bt & 0xf];
        if (md5sb != null) {
            md5sb.append(highBit);
            md5sb.append(lowBit);
        }
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * The do-while body runs exactly twice per byte, first on the high nibble and then on the low
     * one, so 0xAB becomes ab; null input gives an empty string.
     */
    private static String convertToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // The unsigned shift still sees sign-extended bits for negative bytes, so the 0x0F
            // mask is what keeps halfbyte within 0 to 15.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((halfbyte >= 0) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String getFileMD5String(File file) {
        if (file == null) {
            return "";
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Maps the whole file read-only in one call, so its length must fit a single mapping;
            // any failure, including a missing file, returns an empty string, and errors on close
            // are ignored.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            digest.update(byteBuffer);
            return bufferToHex(digest.digest());
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static String getFileMd5(File file) {
        // From HONEYCOMB on, the mapped-buffer path is used; below it, the streaming path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return getFileMD5String(file);
        }
        return getLocalFileMd5(file);
    }

    public static String getLocalFileMd5(File file) {
        if (file == null || !file.exists()) return "";
        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // Only the len bytes actually read go into the digest, because the final read may fill
            // the buffer only partly.
            while ((len = fis.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return convertToHex(digest.digest());
    }

    public static String getMd5(String msg) {
        // Null or empty text gives an empty string rather than the digest of zero bytes.
        if(TextUtils.isEmpty(msg)){
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so the same text hashes differently
            // wherever that charset differs.
            messageDigest.update(msg.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < bytes.length; offset++) {
                int i = bytes[offset];
                // Adding 256 turns the signed byte into 0 to 255, and values under 16 get a
                // leading zero: -1 becomes ff and 5 becomes 05, which keeps the result at 32
                // characters.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 计算字节数组的md5
     */
    public static String md5(byte[] body) {
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(body);
            byte[] bytes = messageDigest.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < bytes.length; offset++) {
                int i = bytes[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes length bytes starting at offset. Capacity is 2 * length because each byte becomes
     * two characters.
     */
    private static String bufferToHex(byte bytes[], int offset, int length) {
        StringBuffer stringbuffer = new StringBuffer(2 * length);
        // end is exclusive, so the bytes from offset through offset + length - 1 are encoded.
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            appendHexPair(bytes[i], stringbuffer);
        }
        return stringbuffer.toString();
    }
}
