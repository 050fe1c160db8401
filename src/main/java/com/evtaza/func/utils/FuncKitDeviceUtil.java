/*
 * Small device queries: dp-to-pixel conversion, screen width, EMUI version detection through the
 * hidden android.os.SystemProperties class, and manufacturer checks on Build.BOARD. Most of them
 * return a fallback value instead of throwing when their context or lookup is unavailable.
 */
package com.evtaza.func.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.evtaza.func.FunctionKit;

import java.lang.reflect.Method;

public class FuncKitDeviceUtil {

    /**
     * 手机厂商标识
     */
    private static final String MEIZU = "meizu";
    private static final String XIAOMI = "xiaomi";

    public static int dp2Px(float valueInDp) {
        if (FunctionKit.getContext() != null) {
            DisplayMetrics metrics = FunctionKit.getContext().getResources().getDisplayMetrics();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
        } else {
            // Without an application context the dp value comes back unconverted, truncated to
            // int; with density 3, 16dp would otherwise give 48.
            return (int) valueInDp;
        }
    }

    public static String getEMUIVersion() {
        return getSystemProperty("ro.build.version.emui", "");
    }

    /**
     * 获得手机分辨率宽度
     *
     * @return 分辨率宽度
     */
    public static int getMobileWidth(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) ctx
                    .getSystemService(Context.WINDOW_SERVICE);
            // A failure in the window service lookup is logged and reported as width 0, the same
            // result as a null context.
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the first invoke argument is ignored; if the
            // class or method cannot be reached, defaultValue is returned, which makes
            // getEMUIVersion return an empty string.
            return (String) method.invoke(spClz, propName, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isEMUI3X() {
        String emuiVersion = getEMUIVersion();
        if (TextUtils.isEmpty(emuiVersion)) {
            return false;
        } else {
            // Matches EmotionUI_3.0 or EmotionUI_3.1 anywhere in the value, or exactly EmotionUI
            // 3; an empty or missing property gives false.
            return emuiVersion.contains("EmotionUI_3.0")
                    || "EmotionUI 3".equals(emuiVersion)
                    || emuiVersion.contains("EmotionUI_3.1");
        }
    }

    /**
     * 判断是否为魅族设备
     */
    public static boolean isMeizu() {
        // The board name is compared ignoring case, so meizu and MEIZU both match.
        return MEIZU.equalsIgnoreCase(Build.BOARD);
    }

    /**
     * 判断是否为小米设备
     */
    public static boolean isXiaomi() {
        return XIAOMI.equalsIgnoreCase(Build.BOARD);
    }
}
