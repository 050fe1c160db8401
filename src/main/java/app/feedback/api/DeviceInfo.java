/*
 * Static helpers that read app, device, network and location facts for the feedback request bodies
 * built in FeedbackApi. Each returns a plain string. The helpers that can fail swallow the failure
 * and fall back to null, an empty string or "NONE" rather than throwing, so a caller can drop each
 * value straight into a JSON body. Location values come from the shared FeedbackCore singleton,
 * which must already hold them; nothing here asks the system for a position. The two network
 * helpers each query ConnectivityManager separately, so back-to-back calls can see different
 * states.
 */
package app.feedback.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drarorix.feedback.FeedbackCore;

public class DeviceInfo {

    /**
     * Reads versionName from the package info of the calling app. Any exception is swallowed and
     * the method returns null instead of throwing.
     */
    public static String getAppVersion(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static String getPlatform() {
        return "android";
    }

    /**
     * Fixed version string sent as the plain sdk_version form field with every request.
     */
    public static String getSdkVersion() {
        return "1.0.0";
    }

    /**
     * Joins the longitude and latitude held by FeedbackCore as "lon,lat", longitude first: "120.1"
     * and "30.2" give "120.1,30.2". If either value is null or empty the result is an empty
     * string, never half a pair. The context argument is not read.
     */
    public static String getGps(Context context) {
        FeedbackCore config = FeedbackCore.getInstance();
        String lon = config.getLongitude();
        String lat = config.getLatitude();
        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
            return lon + "," + lat;
        }
        return "";
    }

    /**
     * Returns the area stored in FeedbackCore, with null mapped to an empty string. The context
     * argument is not read.
     */
    public static String getGpsArea(Context context) {
        String area = FeedbackCore.getInstance().getArea();
        return area == null ? "" : area;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Supplies the mobileid field of every encrypted request body built in FeedbackApi.
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取网络类型(2G,3G,4G,WiFi,UNKNOWN,NONE)
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static String getNetworkType(Context context) {
        // Only a connected active network counts. No manager, no active network, a disconnected
        // network, a type other than mobile or Wi-Fi such as Ethernet, or any exception all end at
        // "NONE".
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return "NONE";
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if ((info != null) && (info.isConnected())) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    int subType = info.getSubtype();
                    if ((subType == TelephonyManager.NETWORK_TYPE_GPRS)
                            || (subType == TelephonyManager.NETWORK_TYPE_EDGE)
                            || (subType == TelephonyManager.NETWORK_TYPE_CDMA)
                            || (subType == TelephonyManager.NETWORK_TYPE_1xRTT)
                            || (subType == TelephonyManager.NETWORK_TYPE_IDEN)) {
                        return "2G";
                    }
                    // HSPA+ is counted as 3G.
                    if ((subType == TelephonyManager.NETWORK_TYPE_UMTS)
                            || (subType == TelephonyManager.NETWORK_TYPE_HSDPA)
                            || (subType == TelephonyManager.NETWORK_TYPE_HSPA)
                            || (subType == TelephonyManager.NETWORK_TYPE_EVDO_B)
                            || (subType == TelephonyManager.NETWORK_TYPE_EHRPD)
                            || (subType == TelephonyManager.NETWORK_TYPE_HSUPA)
                            || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0)
                            || (subType == TelephonyManager.NETWORK_TYPE_EVDO_A)
                            || (subType == TelephonyManager.NETWORK_TYPE_HSPAP)) {
                        return "3G";
                    }
                    // Only LTE maps to "4G". Any mobile subtype outside these three groups, such
                    // as NETWORK_TYPE_NR, falls through to "UNKNOWN" below.
                    if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                        return "4G";
                    }
                    return "UNKNOWN";
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    return "WiFi";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NONE";
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 移动网络返回 0|子类型，wifi返回1，其他返回空字符串
     *
     * @param context 上下文
     * @return 网络详情
     */
    public static String getNetworkDetail(Context context) {
        String result = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return "";
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if ((info != null) && (info.isConnected())) {
                int type = info.getType();
                // Builds a compact code rather than a label. Mobile gives "0|" plus the raw
                // subtype number, so LTE (subtype 13) gives "0|13". Wi-Fi gives "1". Any other
                // type, a missing or disconnected network, or an exception leaves the empty
                // string.
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE:
                        // String concatenation turns the int into "0", so the subtype appended
                        // next yields a value such as "0|13".
                        result = result + 0;
                        int subType = info.getSubtype();
                        result = result + "|" + subType;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        result = result + 1;
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取运营商
     *
     * @param context 上下文
     * @return 运营商
     */
    public static String getOperator(Context context) {
        String ret = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            // Reading the subscriber ID needs phone-state permission. A SecurityException, like
            // any other failure, is caught below and the method returns an empty string.
            String imsi = manager.getSubscriberId();

            // Maps only a few fixed prefixes of the subscriber ID to carrier name strings, and the
            // first two prefixes share one name. An empty ID or any other prefix leaves ret empty.
            if (!TextUtils.isEmpty(imsi)) {
                if ((imsi.startsWith("46000"))
                        || (imsi.startsWith("46002"))) {
                    ret = "中国移动";
                } else if (imsi.startsWith("46001")) {
                    ret = "中国联通";
                } else if (imsi.startsWith("46003")) {
                    ret = "中国电信";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
