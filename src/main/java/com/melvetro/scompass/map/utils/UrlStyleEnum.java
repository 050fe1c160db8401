package com.melvetro.scompass.map.utils;

/**
 * Carries no data; each constant's use is in its trailing comment.
 */
public enum  UrlStyleEnum {
    IMG,//拼接图片的URL
    AUDIO,//拼接音频文件的URL
    STORAGE;//拼接云端文件夹URL
}
