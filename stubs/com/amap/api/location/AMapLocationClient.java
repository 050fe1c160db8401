/*
 * Stand-in for AMap's location SDK client (the real one talks to the device and to AMap's network
 * location servers). Here it takes fixes from android.location.LocationManager: startLocation
 * requests updates from the GPS and/or network providers that the option's mode names and that are
 * enabled, on the main looper at the option's interval. Each fix becomes an AMapLocation; with
 * needAddress its province, city and address come from android.location.Geocoder ("" where it knows
 * none). In high-accuracy mode a network fix within two intervals of a GPS fix is dropped, as the
 * GPS fix is the better one. onceLocation (or onceLocationLatest) stops after the first fix.
 * Without a location permission the listeners get an AMapLocation with error code 12, and with no
 * enabled provider one with error code 13, as the SDK reports them. Coordinates stay WGS-84.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's client also offers getLastKnownLocation and isStarted, which this stub leaves out.
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener fixListener = this::onFix;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private long lastGpsFixTime = -1;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!hasPermission()) {
            reportError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
            return;
        }
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            reportError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider is enabled");
            return;
        }
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, fixListener,
                        Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            reportError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
        }
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(fixListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private boolean hasPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> enabledProviders() {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        if (locationManager == null) {
            return enabled;
        }
        List<String> all = locationManager.getAllProviders();
        for (String provider : wanted) {
            if (all.contains(provider) && locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void onFix(Location fix) {
        if (!started) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        if (gps) {
            lastGpsFixTime = now;
        } else if (lastGpsFixTime >= 0 && now - lastGpsFixTime < 2 * option.getInterval()) {
            return;
        }
        if (option.isOnceLocation() || option.isOnceLocationLatest()) {
            stopLocation();
        }
        final AMapLocation location = new AMapLocation(fix);
        if (gps && fix.getExtras() != null && fix.getExtras().containsKey("satellites")) {
            int satellites = fix.getExtras().getInt("satellites");
            location.setSatellites(satellites);
            location.setGpsAccuracyStatus(satellites >= 4
                    ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD);
        }
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            lookUpAddress(location);
        } else {
            deliver(location);
        }
    }

    /**
     * Fills the address fields from Geocoder off the main thread, then delivers on the main looper.
     */
    private void lookUpAddress(final AMapLocation location) {
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            post(location, addresses);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            post(location, null);
                        }
                    });
        } else {
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (Exception e) {
                    // No address: the fields stay empty.
                }
                post(location, addresses);
            }, "AMapLocationClient-geocoder").start();
        }
    }

    private void post(final AMapLocation location, final List<Address> addresses) {
        mainHandler.post(() -> {
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                location.setProvince(orEmpty(a.getAdminArea()));
                location.setCity(orEmpty(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()));
                location.setAddress(orEmpty(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null));
            }
            deliver(location);
        });
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void reportError(int code, String info) {
        final AMapLocation error = new AMapLocation("");
        error.setErrorCode(code);
        error.setErrorInfo(info);
        mainHandler.post(() -> deliver(error));
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
