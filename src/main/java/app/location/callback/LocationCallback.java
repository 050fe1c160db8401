/*
 * Listener that receives an AMap location fix with an accuracy value, and integer location-type
 * changes.
 */
package app.location.callback;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {
    public void onLocationChanged(AMapLocation aMapLocation,float accuracy);
    public void onStatusChanged(int locationType);
}
