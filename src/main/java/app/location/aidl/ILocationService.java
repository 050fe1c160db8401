/*
 * Defines a binder interface through which a client registers and unregisters an
 * ILocationServiceCallback and sends string commands with an optional Bundle to a location
 * service. LocationServiceStub is the service-side base: onTransact reads each call's arguments
 * from the incoming Parcel in the order the proxy wrote them, then invokes the abstract method.
 * LocationServiceProxy is the client side: it packs arguments into a Parcel and calls transact on
 * the remote binder. If transact returns false, the proxy instead calls a process-wide default
 * implementation. LocationServiceDefaultImpl does nothing in each method and returns null from
 * asBinder.
 */
package app.location.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ILocationService extends IInterface {

    void registerCallback(ILocationServiceCallback callback) throws RemoteException;

    void unregisterCallback(ILocationServiceCallback callback) throws RemoteException;

    void sendCommand(String cmd, Bundle data) throws RemoteException;

    abstract static class LocationServiceStub extends Binder implements ILocationService {
        /**
         * Every proxy call writes this as its interface token, and enforceInterface checks it on
         * the stub side; it is also the key the stub attaches itself under, so both ends must use
         * the same value.
         */
        private static final String DESCRIPTOR = "com.melvetro.scompass.map.services.ILocationService";
        /**
         * The proxy and onTransact must agree on each of these transaction numbers, so changing
         * one means changing both ends.
         */
        public static final int TRANSACTION_register = 1;
        public static final int TRANSACTION_unregister = 2;
        public static final int TRANSACTION_sendCommand = 3;
        public LocationServiceStub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what lets
            // asInterface find it through queryLocalInterface within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns the binder's own object when it is local and implements the interface, so calls
         * skip parceling. Otherwise it wraps the binder in a new proxy, and a null binder gives
         * null.
         */
        public static ILocationService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && (localInterface instanceof ILocationService)) {
                return (ILocationService) localInterface;
            }
            return new LocationServiceProxy(binder);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is the framework's descriptor query; answering with DESCRIPTOR lets a
                // remote caller check which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_register:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is rebuilt as an
                    // ILocationServiceCallback, which is a proxy when the registrant lives in
                    // another process; a null binder becomes a null callback.
                    registerCallback(ILocationServiceCallback.LocationCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregister:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(ILocationServiceCallback.LocationCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendCommand:
                    data.enforceInterface(DESCRIPTOR);
                    String cmd = data.readString();
                    // The proxy writes an int flag before the bundle: 0 means null, and any other
                    // value means a Bundle follows in the parcel.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    sendCommand(cmd, bundle);
                    reply.writeNoException();
                    // Writes the bundle back after the call so that changes made by sendCommand
                    // reach the caller.
                    if (bundle != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a return value being
                        // written into the reply.
                        bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        public static class LocationServiceProxy implements ILocationService {

            private IBinder mRemote;

            public LocationServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * All proxies share this one slot. It is set at most once through setDefaultImpl and
             * is read only when a transact call returns false.
             */
            public static ILocationService sDefaultImpl;
            @Override
            public void registerCallback(ILocationServiceCallback callback) throws RemoteException {
                // Only the callback's binder crosses the process boundary; the service side
                // rebuilds the callback with LocationCallbackStub.asInterface.
                IBinder callbackObj = callback == null ? null : callback.asBinder();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callbackObj);
                    // A false result from transact means the remote side did not handle the code.
                    // In that case the call is repeated on the default implementation, if one is
                    // set, and the reply is not read.
                    if (!mRemote.transact(TRANSACTION_register, data, reply, 0)
                        && LocationServiceStub.getDefaultImpl() != null) {
                        LocationServiceStub.getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    // Rethrows on this side any exception the service recorded in the reply
                    // instead of calling writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels come from the pool via obtain and are returned to it here, even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void unregisterCallback(ILocationServiceCallback callback) throws RemoteException {
                // For a remote binder, asInterface builds a new proxy on each call, so the service
                // does not receive the same object that was registered; only the underlying binder
                // is the same.
                IBinder callbackObj = callback == null ? null : callback.asBinder();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callbackObj);
                    if (!mRemote.transact(TRANSACTION_unregister, data, reply, 0)
                        && LocationServiceStub.getDefaultImpl() != null) {
                        LocationServiceStub.getDefaultImpl().unregisterCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendCommand(String cmd, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cmd);
                    // Writes the presence flag that onTransact reads before it creates the Bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(TRANSACTION_sendCommand, data, reply, 0)
                        && LocationServiceStub.getDefaultImpl() != null) {
                        LocationServiceStub.getDefaultImpl().sendCommand(cmd, bundle);
                        return;
                    }
                    reply.readException();
                    // A nonzero flag means an updated bundle follows, and it overwrites bundle in
                    // place.
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
        public static ILocationService getDefaultImpl() {
            return LocationServiceProxy.sDefaultImpl;
        }
        /**
         * The fallback can be installed once per process. A second call while one is set throws
         * IllegalStateException, while a null impl is ignored and returns false, leaving the slot
         * free.
         */
        public static boolean setDefaultImpl(ILocationService impl) {
            if (LocationServiceProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                LocationServiceProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

    }

    class LocationServiceDefaultImpl implements ILocationService {
        @Override
        public void registerCallback(ILocationServiceCallback callback) throws RemoteException {}

        @Override
        public void unregisterCallback(ILocationServiceCallback callback) throws RemoteException {}

        @Override
        public void sendCommand(String cmd, Bundle data) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
