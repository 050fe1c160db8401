/*
 * Plain stand-in for Umeng's analytics (com.umeng.umsdk:common, MobclickAgent): the served library's
 * classes fail bytecode verification under Robolectric, and its service is an outside statistics server.
 * Session and page calls are accepted and counted on this device only; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static int resumedSessions;

    public static void onResume(Context context) {
        resumedSessions++;
    }

    public static void onPause(Context context) {
        resumedSessions = Math.max(0, resumedSessions - 1);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
