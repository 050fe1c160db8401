/*
 * A bound service that owns two AMap location clients, a one-shot client and one repeating every
 * 2000 ms, and relays their fixes to registered remote callbacks. onCreate builds both clients
 * before any bind can happen. The binder registers callbacks and starts or stops the repeating
 * client on command, and broadcast sends each fix to every registered callback. onDestroy releases
 * both clients and drops all callbacks.
 */
package app.location;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.location.aidl.ILocationService;
import app.location.aidl.ILocationServiceCallback;
import app.location.aidl.LocationConstants;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位服务. A registered callback gets cmd_register_success, then one fix as cmd_once_location
 * (key_once_location), which tells LocationServiceManager that the service is ready. Between
 * cmd_start_location and cmd_stop_location every fix goes to all callbacks as cmd_location
 * (key_location).
 */
public class LocationService extends Service implements LocationConstants {

    /**
     * RemoteCallbackList drops callbacks whose process dies, and it must be walked between
     * beginBroadcast and finishBroadcast.
     */
    private final RemoteCallbackList<ILocationServiceCallback> callbacks = new RemoteCallbackList<>();
    private AMapLocationClient onceClient;
    private AMapLocationClient client;

    private final ILocationService.LocationServiceStub binder = new ILocationService.LocationServiceStub() {
        @Override
        public void registerCallback(ILocationServiceCallback callback) throws RemoteException {
            callbacks.register(callback);
            callback.deliverLocation(CMD_REGISTER_SUCCESS, new Bundle());
            // Each registration starts a one-shot fix, and that fix goes to every registered
            // callback, not only the new one.
            onceClient.startLocation();
        }

        @Override
        public void unregisterCallback(ILocationServiceCallback callback) throws RemoteException {
            callbacks.unregister(callback);
            // The callback has already been removed, so it is told by a direct call rather than
            // through a broadcast.
            callback.deliverLocation(CMD_UNREGISTER_SUCCESS, new Bundle());
        }

        @Override
        public void sendCommand(String cmd, Bundle data) {
            // Any other command is ignored.
            if (CMD_START_LOCATION.equals(cmd)) {
                client.startLocation();
            } else if (CMD_STOP_LOCATION.equals(cmd)) {
                client.stopLocation();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        onceClient = newClient(new AMapLocationClientOption().setOnceLocation(true),
                CMD_ONCE_LOCATION, KEY_ONCE_LOCATION);
        client = newClient(new AMapLocationClientOption().setInterval(2000), CMD_LOCATION, KEY_LOCATION);
    }

    /**
     * A client without addresses whose every fix goes to all callbacks as cmd, under key.
     */
    private AMapLocationClient newClient(AMapLocationClientOption option, String cmd, String key) {
        AMapLocationClient newClient = new AMapLocationClient(this);
        newClient.setLocationOption(option.setNeedAddress(false));
        // The listener captures cmd and key, so each client's fixes keep their own command and
        // bundle key.
        newClient.setLocationListener(location -> broadcast(cmd, key, location));
        return newClient;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void broadcast(String cmd, String key, AMapLocation location) {
        Bundle data = new Bundle();
        data.putParcelable(key, location);
        // One bundle is shared by all callbacks. A RemoteException from one callback is logged and
        // the loop moves on to the rest.
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                callbacks.getBroadcastItem(i).deliverLocation(cmd, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    @Override
    public void onDestroy() {
        onceClient.onDestroy();
        client.onDestroy();
        callbacks.kill();
        super.onDestroy();
    }
}
