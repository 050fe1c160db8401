/*
 * Defines the callback binder interface with a single call, deliverLocation, which carries a
 * command string and an optional Bundle from the location service back to a registered client.
 * LocationCallbackStub receives the transaction and unpacks the arguments in the order
 * LocationCallbackProxy wrote them. The proxy marshals each call and, if transact returns false,
 * hands it to a default implementation installed once through setDefaultImpl.
 * LocationCallbackDefaultImpl ignores every call.
 */
package app.location.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationServiceCallback extends IInterface {

    void deliverLocation(String cmd, Bundle bundle) throws RemoteException;

    abstract static class LocationCallbackStub extends Binder implements ILocationServiceCallback {
        /**
         * The proxy writes this value as its interface token and enforceInterface checks it here,
         * so both ends must match. It is also the key asInterface uses to find a local stub.
         */
        private static final String DESCRIPTOR = "com.melvetro.scompass.map.service.ILocationServiceCallback";
        public static final int TRANSACTION_deliver = 1;
        public LocationCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * A stub in the same process is returned directly, so calls run without parceling; a
         * remote binder is wrapped in a new proxy on each call.
         */
        public static ILocationServiceCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && (localInterface instanceof ILocationServiceCallback)) {
                return (ILocationServiceCallback) localInterface;
            }
            return new LocationCallbackProxy(binder);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_deliver:
                    data.enforceInterface(DESCRIPTOR);
                    String cmd = data.readString();
                    // A nonzero flag means a Bundle follows in the parcel; zero delivers a null
                    // bundle.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    deliverLocation(cmd, bundle);
                    // Nothing is written back after the call, unlike sendCommand on the service
                    // interface, so changes the callback makes to the bundle do not reach the
                    // sender.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        public static class LocationCallbackProxy implements ILocationServiceCallback {

            private IBinder mRemote;

            public LocationCallbackProxy(IBinder remote) {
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
             * Process-wide fallback returned by getDefaultImpl; it is used only when transact
             * reports that the code was not handled.
             */
            public static ILocationServiceCallback sDefaultImpl;
            @Override
            public void deliverLocation(String cmd, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cmd);
                    // Writes the flag 1 followed by the bundle, or 0 alone when the bundle is
                    // null.
                    if (bundle!=null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(TRANSACTION_deliver, data, reply, 0)
                        && LocationCallbackStub.getDefaultImpl() != null) {
                        LocationCallbackStub.getDefaultImpl().deliverLocation(cmd, bundle);
                        return;
                    }
                    // Rethrows here any exception the receiving side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
        public static ILocationServiceCallback getDefaultImpl() {
            return LocationCallbackProxy.sDefaultImpl;
        }
        /**
         * A second installation throws IllegalStateException; passing null leaves the slot empty
         * and returns false.
         */
        public static boolean setDefaultImpl(ILocationServiceCallback impl) {
            if (LocationCallbackProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                LocationCallbackProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }
    class LocationCallbackDefaultImpl implements ILocationServiceCallback {
        @Override
        public void deliverLocation(String cmd, Bundle bundle) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
