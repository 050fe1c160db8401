/*
 * Plain stand-in for Umeng's analytics (com.umeng.umsdk:common, MobclickAgent): the served library's
 * classes fail bytecode verification under Robolectric, and its service is an outside statistics server.
 * Session and page calls are accepted and do nothing; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
