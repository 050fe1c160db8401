/*
 * Thin front for FuncKitEncryptTools. It returns null from decrypt and an empty string from
 * encrypt for empty input or any exception that escapes. Callers can therefore test decrypt's
 * result for null.
 */
package com.evtaza.func.encrypt;

import android.text.TextUtils;

public class FuncKitEncryptUtils {

    /**
     * 解密
     *@param key 密钥
     * @param data 数据
     */
    public static byte[] decrypt(String key, String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return FuncKitEncryptTools.decrypt(key, data);
        }catch (Exception e){
            return null;
        }
    }


    /**
     * 加密
     *@param key key
     *@param data 数据
     */
    public static String encrypt(String key,  String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return FuncKitEncryptTools.encrypt(key, data);
        }catch (Exception e){
            return "";
        }
    }
}
