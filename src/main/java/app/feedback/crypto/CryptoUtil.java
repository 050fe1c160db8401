/*
 * Turns a JSON string into the encrypted Base64 text that the feedback request sends.
 */
package app.feedback.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the feedback request payload (the "post" form field): AES/ECB/PKCS5Padding under the
 * MD5 digest of the app key, then Base64 without line breaks.
 */
public class CryptoUtil {

    public static String encrypt(String json, String key) throws Exception {
        // MD5 always yields 16 bytes, so the cipher is AES-128 whatever the length of the key
        // text.
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        // PKCS5 pads to the next 16-byte block: 20 bytes of JSON become 32, which Base64 writes as
        // 44 characters on one line.
        byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
