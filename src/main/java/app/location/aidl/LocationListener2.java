/*
 * Marker subtype of AMapLocationListener that adds no methods of its own.
 */
package app.location.aidl;

import com.amap.api.location.AMapLocationListener;

public interface LocationListener2 extends AMapLocationListener {
}
