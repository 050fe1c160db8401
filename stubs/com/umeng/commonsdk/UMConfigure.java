/*
 * Plain stand-in for Umeng's SDK set-up (com.umeng.umsdk:common, UMConfigure): see MobclickAgent.
 * It records the consent and the app key it is given (or the manifest's UMENG_APPKEY); nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean policyGranted;
    private static String appKey;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /**
     * A null key or channel is read from the manifest's meta-data, as the SDK does.
     */
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        if (!policyGranted) {
            return;
        }
        appKey = key != null ? key : metaData(context, "UMENG_APPKEY");
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
