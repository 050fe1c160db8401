/*
 * A singleton records an exploration track, with its status persisted through AppPrefs under
 * getStatusKey rather than held in a field. startRecording stores RUNNING, and resume then
 * subscribes locationListener to LocationServiceManager and starts updates. Each fix then passes
 * through handleLocation, which filters it, adds to totalDistance and notifies the
 * LocationCallback listeners. stopLocationUpdates unsubscribes and broadcasts STOPPED but leaves
 * the stored status alone. stopRecording stores IDLE. The shown code only ever stores IDLE or
 * RUNNING; STOPPED is only broadcast.
 */
package app.map.explore;

import app.location.aidl.LocationListener2;
import app.location.callback.LocationCallback;
import app.map.AppPrefs;
import app.map.Logger;
import app.map.helper.TileGeoUtils;

import com.amap.api.location.AMapLocation;
import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.entity.RecordingRouteTable;
import com.melvetro.scompass.map.event.EventExploreStatusChange;

import java.util.HashSet;
import java.util.Set;

/**
 * 探索管理类
 */
public class ExploreManager {

    private static final String TAG = "ExploreManager";
    private static ExploreManager instance;

    /**
     * 探索的状态
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_STOPPED = 2;

    /**
     * Counts jumps of more than 100 since the last accepted fix and is reset only when a fix is
     * accepted.
     */
    private int outlierCount = 0;

    /**
     * The sum of the distanceBetween steps of accepted fixes. It is reset to 0 when a fix is
     * accepted while lastLocation is null.
     */
    private float totalDistance;

    private AMapLocation lastLocation;

    private String recordingName;

    private RecordingRouteTable routeTable;

    private AMapLocation firstLocation;

    /**
     * Listeners are kept in a HashSet, so a listener added twice is called once. Call order is
     * unspecified.
     */
    private final Set<LocationCallback> listeners = new HashSet<>();

    private float lastSpeed = 0f;

    // 高德位置监听器
    private final LocationListener2 locationListener = new LocationListener2() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            handleLocation(location);
        }
    };

    private ExploreManager() {

    }

    public static ExploreManager getInstance() {
        if (instance == null) {
            synchronized (ExploreManager.class) {
                if (instance == null) {
                    instance = new ExploreManager();
                }
            }
        }
        return instance;
    }

    private void saveRecordingPoint(AMapLocation location) {
        RecordingPathTable t = new RecordingPathTable();
        t.setLat(location.getLatitude());
        t.setLng(location.getLongitude());
        t.setAsl(location.getAltitude());
        t.setSpeed(location.getSpeed());
        t.setTime(location.getTime());
        t.setTotalMileage(totalDistance);
    }

    private void notifyStatusChanged(int status) {
        Logger.post(new EventExploreStatusChange(status));
        for (LocationCallback c : listeners) {
            c.onStatusChanged(status);
        }
    }

    public void addListener(final LocationCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(final LocationCallback listener) {
        listeners.remove(listener);
    }

    public RecordingRouteTable getRecordingRouteTable() {
        return routeTable;
    }

    public void clearData() {
    }

    /**
     * Reads the stored value on every call, so the status survives a process restart and reflects
     * writes from any caller.
     */
    public int getStatus() {
        return AppPrefs.getInt(getStatusKey(), STATUS_IDLE);
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    /**
     * firstLocation and lastLocation are first set in the same handleLocation call, so
     * lastLocation is non-null whenever firstLocation is.
     */
    public long getElapsedTime() {
        if (firstLocation != null) {
            return lastLocation.getTime() - firstLocation.getTime();
        }
        return 0L;
    }

    public boolean isRunning() {
        return getStatus() == STATUS_RUNNING;
    }

    public void handleLocation(AMapLocation location) {
        // 误差大于等于30米时不记录
        if (location.getAccuracy() >= 30) {
            return;
        }
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return;
        }
        boolean isFirst = firstLocation == null;
        if (isFirst) {
            firstLocation = location;
        }
        float dis;
        if (lastLocation == null) {
            totalDistance = 0;
            dis = 0;
        } else {
            dis = TileGeoUtils.distanceBetween(location, lastLocation);
        }

        // 位移大于100m，需要再确认5次才算有效
        if (!isFirst) {
            if (dis > 100) {
                outlierCount++;
                if (outlierCount < 5) {
                    return;
                }
            }
            if (lastLocation != null) {
                long ms = location.getTime() - lastLocation.getTime();
                // 速度超过100m/s或无法算出时丢弃
                float speed = dis / (ms / 1000f);
                if (!(speed <= 100)) {
                    return;
                }
                lastSpeed = speed;
            }
            // 移动不足10米不记录
            if (!(dis >= 10)) {
                return;
            }
        }
        outlierCount = 0;
        totalDistance += dis;
        lastLocation = location;
        saveRecordingPoint(location);
        for (LocationCallback listener : listeners) {
            listener.onLocationChanged(location, totalDistance);
        }
    }

    private void prepare() {
    }

    /**
     * Returns false only when the status is IDLE. On RUNNING it removes the listener and
     * broadcasts STOPPED while the stored status stays RUNNING, so isRunning remains true and a
     * later resume subscribes again.
     */
    public boolean stopLocationUpdates() {
        int status = getStatus();
        if (status == STATUS_IDLE) {
            return false;
        }
        if (status == STATUS_RUNNING) {
            LocationServiceManager.getInstance().removeListener(locationListener);
            notifyStatusChanged(STATUS_STOPPED);
        }
        return true;
    }

    /**
     * Stored status, listeners and lastSpeed are left as they are.
     */
    public void reset() {
        clearData();
        totalDistance = 0;
        lastLocation = null;
        firstLocation = null;
        routeTable = null;
        outlierCount = 0;
    }

    public boolean startRecording() {
        int status = getStatus();
        if (status == STATUS_RUNNING) {
            return false;
        } else {
            AppPrefs.putInt(getStatusKey(), STATUS_RUNNING);
            return true;
        }
    }

    public void resume() {
        if (isRunning()) {
            LocationServiceManager.getInstance().requestLocationStart();
            LocationServiceManager.getInstance().addListener(locationListener);
            notifyStatusChanged(STATUS_RUNNING);
        }
    }

    public boolean stop() {
        return stopRecording(false);
    }

    /**
     * This only changes the stored status and never removes locationListener. Call
     * stopLocationUpdates while the status is still RUNNING, because once IDLE is stored it
     * returns false without unsubscribing.
     */
    public boolean stopRecording(boolean force) {
        if (force) {
            clearData();
        }
        if (getStatus() == STATUS_IDLE) {
            return false;
        }
        AppPrefs.putInt(getStatusKey(), STATUS_IDLE);
        return true;
    }

    public static String getStatusKey() {
        return "EXPLORE_STATUS_1";
    }
}
