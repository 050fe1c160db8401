/*
 * Static checks that answer from the app's manifest flags, a system property of the process, and
 * the device's Build fields.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.melvetro.scompass.DFApp;

/**
 * Build and device facts that pick URLs and debug behaviour.
 */
public class EnvUtil {
    /**
     * Brands whose store review gets the alternate policy pages.
     */
    private static final String[] SPECIAL_BRANDS = {"huawei", "honor"};

    public static boolean isDebugMode() {
        return (DFApp.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A test environment is marked by the system property scompass.env=test.
     */
    public static boolean isTestEnv() {
        // Reads a Java system property of this process. An absent property is null and gives
        // false.
        return "test".equals(System.getProperty("scompass.env"));
    }

    public static boolean isSpecialBrand() {
        return contains(Build.BRAND);
    }

    /**
     * Checks the manufacturer, while isSpecialBrand checks the brand, and the two can differ on
     * one device.
     */
    public static boolean isSpecialDevice() {
        return contains(Build.MANUFACTURER);
    }

    /**
     * A whole-name, case-insensitive match: "HUAWEI" and "Honor" match, "huawei-x" does not, and a
     * null name gives false.
     */
    private static boolean contains(String name) {
        if (name == null) {
            return false;
        }
        for (String brand : SPECIAL_BRANDS) {
            if (brand.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
