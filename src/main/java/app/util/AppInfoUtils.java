/*
 * Answers from the package manager and the secure settings, returning empty strings instead of
 * null so callers can display the values directly.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melvetro.scompass.DFApp;

/**
 * Facts about the installed app: version and the install id shown in About.
 */
public class AppInfoUtils {
    /**
     * Uses the application context from DFApp, so no context argument is needed, and a failed
     * lookup gives null.
     */
    private static PackageInfo packageInfo() {
        try {
            return DFApp.appContext.getPackageManager().getPackageInfo(DFApp.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The client id of this install: the device's ANDROID_ID.
     */
    public static String getCid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes an empty string rather than null.
        return id == null ? "" : id;
    }
}
