/*
 * An Application that stores its base context in a static field, initializes MMKV storage and
 * turns logging off. When privacy consent is already stored, it starts MainLauncher at once;
 * otherwise SplashActivity starts it after the user agrees.
 */
package com.melvetro.scompass;

import android.app.Application;
import android.content.Context;

import app.constants.AppConstants;
import app.common.base.nav.MainLauncher;
import app.util.Logger;
import app.util.MmkvStore;

public class DFApp extends Application {
    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so appContext is set before any activity reads
        // it, for example in BaseActivity.showToast.
        appContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before the MmkvStore.getBoolean call below reads the consent
        // flag.
        MmkvStore.init(this);
        Logger.setEnabled(false);

        // 如果已同意隐私政策，直接启动
        boolean privacyAgreed = MmkvStore.getBoolean(AppConstants.PrefKeys.PRIVACY_AGREED);
        if (privacyAgreed) {
            MainLauncher.start(this, false);
        }
    }

}
