/*
 * Lazily creates one shared wrapper around the private preferences file "appInfoSp", opened
 * through the context held by the SettingsBuilder instance, and reads and writes boolean flags in
 * it.
 */
package com.drarorix.about.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarorix.about.SettingsBuilder;

public class AppInfoPrefs {

    private static AppInfoPrefs instance;
    private SharedPreferences prefs = null;

    private AppInfoPrefs() {
        prefs = SettingsBuilder.getInstance(null).mContext.getSharedPreferences(
                "appInfoSp", Context.MODE_PRIVATE);
    }

    public static AppInfoPrefs getInstance() {
        if (instance == null) {
            instance = new AppInfoPrefs();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply makes the new value readable at once and writes it to disk in the background.
        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }

}
