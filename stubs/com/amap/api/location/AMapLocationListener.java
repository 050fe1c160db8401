/*
 * Stand-in for AMap's location SDK: the callback that AMapLocationClient calls with each fix
 * (or with an AMapLocation carrying a non-zero error code).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
