/*
 * A singleton binds to LocationService, registers serviceCallback and relays string commands in
 * both directions. Incoming calls are posted to the main looper and handled by handleCommand:
 * cmd_location is fanned out to continuousListeners, and cmd_once_location marks the connection
 * ready and runs the queued PendingTasks. Outgoing requests go through runOrQueue, which runs them
 * at once when isReady and otherwise queues them and binds. If the binder dies, the service
 * reference is dropped and the manager rebinds.
 */
package app.map.explore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import app.location.LocationService;
import app.location.aidl.ILocationService;
import app.location.aidl.ILocationServiceCallback;
import app.location.aidl.LocationConstants;
import app.location.aidl.LocationListener2;

import com.amap.api.location.AMapLocation;
import com.melvetro.scompass.DFApp;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 启动和绑定高德定位服务的管理类
 */
public class LocationServiceManager implements LocationConstants {
    private static final String TAG = "LocationServiceManager";
    private static final LocationServiceManager INSTANCE = new LocationServiceManager();
    /**
     * A single shared instance that sendCommand substitutes when no data is given.
     */
    private static final Bundle EMPTY_BUNDLE = new Bundle();
    private final Set<LocationListener2> continuousListeners = new HashSet<>();

    private final ILocationServiceCallback serviceCallback = new ILocationServiceCallback.LocationCallbackStub() {
        @Override
        public void deliverLocation(final String command, final Bundle data) throws RemoteException {
            // 转到主线程处理
            data.setClassLoader(getClass().getClassLoader());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(command, data);
                }
            });
        }

        public void dispatch(String command, Bundle data) {
            handleCommand(command, data);
        }
    };
    private ILocationService service;
    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // The null check means only a live reference is unlinked and cleared before a new bind
            // is started.
            if (service != null) {
                service.asBinder().unlinkToDeath(deathRecipient, 0);
                service = null;
                serviceBound.set(false);
                bindService();
            }
        }
    };
    /**
     * Set true only when the service sends cmd_once_location, and false on disconnect or binder
     * death. onServiceConnected leaves it alone, so isReady stays false after connecting until
     * that command arrives.
     */
    private final AtomicBoolean serviceBound = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<LocationListener2> oneShotListeners = new HashSet<>();
    private final Set<PendingTask> pendingTasks = new HashSet<>();

    private LocationServiceManager() {
    }

    public static LocationServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null command makes the String switch throw NullPointerException.
     */
    private void handleCommand(String command, Bundle data) {
        switch (command) {
            case "cmd_location":
                AMapLocation location = data.getParcelable(KEY_LOCATION);
                for (LocationListener2 l : continuousListeners) {
                    l.onLocationChanged(location);
                }
                break;
            case "cmd_register_success":
                break;
            case "cmd_once_location":
                serviceBound.set(true);
                // Every queued task runs once, in unspecified HashSet order, and the set is then
                // emptied. A task that calls runOrQueue again runs immediately because the flag is
                // already set.
                for (PendingTask task : pendingTasks) {
                    task.execute();
                }
                pendingTasks.clear();
                break;
            default:
                break;
        }
    }

    private void sendCommand(String command, Bundle data) {
        if (service != null) {
            if (data == null) {
                data = EMPTY_BUNDLE;
            }
            try {
                service.sendCommand(command, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 不间断定位监听
     */
    public void addListener(LocationListener2 l) {
        continuousListeners.add(l);
    }

    /**
     * one-shot定位
     */
    public void requestOnceLocation(final LocationListener2 l) {
        bindService();
        runOrQueue(new PendingTask() {
            @Override
            public void execute() {
                addOneShotListener(l);
            }
        });
    }

    /**
     * Example: requestLocationStart before the service reports ready puts a startLocation task in
     * pendingTasks, and it runs when cmd_once_location arrives.
     */
    private void runOrQueue(PendingTask task) {
        if (isReady()) {
            task.execute();
        } else {
            pendingTasks.add(task);
            bindService();
        }
    }

    public boolean isReady() {
        return service != null && serviceBound.get();
    }

    private void bindService() {
        // Only a null service is checked, so every call made before onServiceConnected issues
        // another bind request.
        if (service == null) {
            DFApp.appContext.bindService(new Intent(DFApp.appContext, LocationService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void addOneShotListener(LocationListener2 l) {
        oneShotListeners.add(l);
    }

    /**
     * 开启定位请求
     */
    public void startLocation() {
        sendCommand("cmd_start_location", null);
    }

    public void removeListener(LocationListener2 l) {
        continuousListeners.remove(l);
    }

    public void removeOneShotListener(LocationListener2 l) {
        oneShotListeners.remove(l);
    }

    public void requestLocationStart() {
        bindService();
        runOrQueue(new PendingTask() {
            @Override
            public void execute() {
                startLocation();
            }
        });
    }

    /**
     * Unlike requestLocationStart this is not queued, so a stop made before the connection is
     * ready sends nothing.
     */
    public void stopLocation() {
        if (serviceBound.get()) {
            sendCommand("cmd_stop_location", null);
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback is registered before the death link. A RemoteException from either is
            // printed and leaves the service reference in place.
            LocationServiceManager.this.service = ILocationService.LocationServiceStub.asInterface(service);
            try {
                LocationServiceManager.this.service.registerCallback(serviceCallback);
                LocationServiceManager.this.service.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            serviceBound.set(false);
        }
    };

    public void release() {
    }

    public interface PendingTask {
        void execute();
    }
}
