/*
 * Stand-in for AMap's search SDK geocoder (the real one asks AMap's servers). getFromLocationAsyn
 * asks android.location.Geocoder off the main thread and hands the listener, on the main looper, a
 * RegeocodeResult whose address is Geocoder's first address line ("" where Geocoder knows none),
 * with rCode 1000 (success), or, as the SDK does, no result and rCode 1806 when Geocoder fails (no
 * network or service).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_CONNECTION_FAILED = 1806;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final double lat = query.getPoint().getLatitude();
        final double lng = query.getPoint().getLongitude();
        if (!Geocoder.isPresent()) {
            answer(query, null, CODE_CONNECTION_FAILED);
            return;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(lat, lng, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(query, addresses, CODE_SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(query, null, CODE_CONNECTION_FAILED);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    answer(query, geocoder.getFromLocation(lat, lng, 1), CODE_SUCCESS);
                } catch (Exception e) {
                    answer(query, null, CODE_CONNECTION_FAILED);
                }
            }, "GeocodeSearch").start();
        }
    }

    private void answer(final RegeocodeQuery query, final List<Address> addresses, final int rCode) {
        String line = "";
        if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0
                && addresses.get(0).getAddressLine(0) != null) {
            line = addresses.get(0).getAddressLine(0);
        }
        final RegeocodeResult result = rCode == CODE_SUCCESS ? new RegeocodeResult(new RegeocodeAddress(line)) : null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, rCode);
            }
        });
    }
}
