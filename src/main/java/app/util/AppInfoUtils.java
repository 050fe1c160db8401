package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melvetro.scompass.DFApp;

/** Facts about the installed app: version, channel and the install id shown in About. */
public class AppInfoUtils {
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

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The UMENG_CHANNEL meta-data of the manifest, or "" without one. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.getString("UMENG_CHANNEL", ""));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The client id of this install: the device's ANDROID_ID. */
    public static String getCid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
