/*
 * A single static connectivity check made through the system ConnectivityManager.
 */
package com.evtaza.func.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FuncKitNetStateUtils {

    /**
     * True when the active network is connected; false without a context or a network.
     */
    public static boolean isHttpConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and so may getActiveNetworkInfo, so each step is
        // checked before the next call.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
