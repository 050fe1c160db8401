/*
 * Static entry point of the kit. init must run first: it keeps the application context, passes the
 * config key to ApiService, sets logging and stores the tips URL, and a null or invalid config
 * leaves all of these unset. Password doors map a string to a fragment class; handleDoor looks one
 * up and opens that class in the fragment container activity. The earthquake page keeps its share
 * callback in a static field until it is cleared, and onShare forwards bitmaps to it.
 */
package com.evtaza.func;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.http.ApiService;
import com.evtaza.func.module.door.IDoorConfigure;
import com.evtaza.func.module.door.SecurePasswordFragment;
import com.evtaza.func.module.door.test.FuncKitTestItem;
import com.evtaza.func.module.earthquake.EarthQuakeFragment;
import com.evtaza.func.module.earthquake.IShareCallback;
import com.evtaza.func.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能入口
 */
public class FunctionKit {

    private static final String DEFAULT_EARTH_QUAKE_URL = "https://www.baidu.com";
    private static String      sEarthQuakeUrl;
    private static Context     sContext;
    private static IShareCallback sShareCallback;
    /**
     * Keyed by password; adding the same password again replaces the earlier entry.
     */
    public static final Map<String, IDoorConfigure> sDoorMap = new HashMap<>();

    public static void addDoorConfigure(final String password, final Class<? extends BaseFuncKitFragment> targetClass) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        sDoorMap.put(password, new IDoorConfigure() {
            @Override
            public String password() {
                return password;
            }

            @Override
            public Class<? extends BaseFuncKitFragment> targetClass() {
                return targetClass;
            }
        });
    }

    public static void clearShareCallback() {
        sShareCallback = null;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The value "disable" turns the tips off; it, null and empty all give an empty string, and any
     * other value is returned as is.
     */
    public static String getEarthQuakeTips() {
        if (TextUtils.equals(sEarthQuakeUrl, "disable")) {
            return "";
        }
        if (!TextUtils.isEmpty(sEarthQuakeUrl)) {
            return sEarthQuakeUrl;
        }
        return "";
    }

    /**
     * Empty or unknown passwords do nothing; a match opens its target fragment with no extras,
     * clearing any activities above the container.
     */
    public static void handleDoor(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (!sDoorMap.containsKey(password)) {
            return;
        }
        IDoorConfigure configure = sDoorMap.get(password);
        if (configure != null) {
            LogUtils.d("密码正确！");
            FragmentContainerFuncKitActivity.start(getContext(), configure.targetClass(), null);
        }
    }

    public static void init(Context context, FuncKitConfig config) {
        if (context == null || config == null || !config.isValid()) {
            return;
        }
        // The application context is kept so that this static field does not hold on to a
        // short-lived Activity.
        sContext = context.getApplicationContext();
        ApiService.getInstance().initRetrofit(config.getHttpKey());
        LogUtils.setLogEnable(config.isLogEnable());
        sEarthQuakeUrl = config.getEarthQuakeTipsUrl();
    }

    public static void onShare(Bitmap bitmap) {
        if (sShareCallback != null) {
            sShareCallback.onShare(bitmap);
        }
    }

    public static void openBackDoor() {
        FragmentContainerFuncKitActivity.start(getContext(), SecurePasswordFragment.class, null);
    }

    public static void openEarthQuake(String lat, String lon, IShareCallback callback) {
        sShareCallback = callback;
        EarthQuakeFragment.start(lat, lon, false, true);
    }

    public static void setTestItemList(List<FuncKitTestItem> testItemList) {
        FuncKitInstance.getInstance().setTestItemList(testItemList);
    }
}
