/*
 * Builds full resource URLs from relative paths using base URLs held in AppPrefs, and checks
 * whether an app package is installed.
 */
package app.map.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.map.AppPrefs;

import com.melvetro.scompass.map.utils.UrlStyleEnum;

import java.util.ArrayList;
import java.util.List;

public class UrlUtil {
    public UrlUtil() {
    }

    /**
     * Null gives an empty string. A value already starting with http or /storage/emulated/ is
     * returned as it is, and one leading slash is dropped before joining.
     */
    public static String buildUrl(UrlStyleEnum urlStyleEnum, String suffix, boolean withSlimSuffix) {
        if (suffix == null) {
            return "";
        }
        if (suffix.startsWith("http") || suffix.startsWith("/storage/emulated/")) {
            return suffix;
        }
        if (suffix.startsWith("/")) {
            suffix = suffix.substring(1, suffix.length());
        }
        // For images the slim suffix depends on whether the path already has a query:
        // imageSlimSuffix when it contains ?, otherwise imageSlimQuery. withSlimSuffix false
        // appends nothing.
        if (urlStyleEnum == UrlStyleEnum.IMG) {
            //拼接图片路径 imgBaseUrl+suffix+瘦身后缀
            return suffix.contains("?") ?
                    (new StringBuilder()
                            .append(AppPrefs.imgBaseUrl)
                            .append(suffix)
                            .append(withSlimSuffix ? AppPrefs.imageSlimSuffix : ""))
                            .toString() :
                    (new StringBuilder()
                            .append(AppPrefs.imgBaseUrl)
                            .append(suffix)
                            .append(withSlimSuffix ? AppPrefs.imageSlimQuery : ""))
                            .toString();

        }  else if (urlStyleEnum == UrlStyleEnum.AUDIO) {
            return AppPrefs.audioBaseUrl + suffix;
        } else if (urlStyleEnum == UrlStyleEnum.STORAGE) {
            return AppPrefs.imageBaseUrl + suffix;
        }
        // Any other enum value, or null, gives an empty string.
        return "";
    }

    /**
     * Collects the names of the packages returned by getInstalledPackages(0) and checks
     * membership; a null list makes the result false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        ArrayList newArrayList = new ArrayList();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                newArrayList.add(installedPackages.get(i).packageName);
            }
        }
        return newArrayList.contains(packageName);
    }
}
