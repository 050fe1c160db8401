/*
 * AES in ECB mode with PKCS7 padding for text sent over HTTP. encrypt turns a string into
 * URL-encoded Base64 ciphertext, and decrypt undoes those steps in reverse order. Both catch every
 * exception and return an empty result, so a caller sees the same value for failure as for empty
 * input.
 */
package com.evtaza.func.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FuncKitEncryptTools {
    private static final String ALGORITHM = "AES";
    private static final String ALGORITHM_STR = "AES/ECB/PKCS7Padding";


    /**
     * 解密
     *
     * @param key
     * @param data
     * @return
     */
    public static byte[] decrypt(String key, String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return new byte[]{};
        }
        try {
            // 生成密钥
            Key k = generateKey(key);
            // 实例化
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.DECRYPT_MODE, k);
            // This reverses encrypt's last step first: URL decoding, then Base64, then the cipher.
            data = URLDecoder.decode(data, "utf-8");
            byte[] dataB = data.getBytes();
            byte[] dataB_t = Base64.decode(dataB, Base64.NO_WRAP);
            byte[] dataB_r = cipher.doFinal(dataB_t);
            return dataB_r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * 加密
     *
     * @param key
     * @param data
     * @return
     */
    public static String encrypt(String key, String data) {
        // Only data is checked here; a null key throws NullPointerException in generateKey, and
        // the catch turns that into an empty string.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // 生成密钥
            Key k = generateKey(key);
            // 实例化
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            // 执行操作
            byte[] dataB = data.getBytes();
            byte[] dataB_e = cipher.doFinal(dataB);
            // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes the plus, slash
            // and equals signs that Base64 can produce.
            return URLEncoder.encode(new String(Base64.encode(dataB_e, Base64.NO_WRAP)), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 生成密钥
     *
     * @param key
     * @return
     */
    private static Key generateKey(String key) {
        // The key string's bytes are used directly as the AES key, so their length must be 16, 24
        // or 32 or cipher.init throws.
        return new SecretKeySpec(key.getBytes(), ALGORITHM);
    }

}
