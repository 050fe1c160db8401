/*
 * Stand-in for AMap's map SDK: the offline-map download screen. Its downloads come from AMap's
 * servers, which cannot be reached here, so showScr() shows nothing.
 */
package com.amap.api.maps.offlinemap;

import android.app.Activity;

public class OfflineMapActivity extends Activity {

    public void showScr() {
    }
}
