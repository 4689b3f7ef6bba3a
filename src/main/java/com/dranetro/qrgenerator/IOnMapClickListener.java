/*
 * Carries map-click callbacks across a Binder boundary. Stub registers itself under the descriptor
 * in its constructor, so Stub.asInterface returns it directly to callers in the same process and
 * wraps any other binder in a Proxy. Proxy.onMapClick flattens the LatLng into a Parcel behind a
 * null flag and transacts code 1. Stub.onTransact checks the token, rebuilds the LatLng and calls
 * the subclass's onMapClick.
 */
package com.dranetro.qrgenerator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Binder contract under the descriptor IOnMapClickListener with a single call, code 1, whose
 * LatLng may be null.
 */
public interface IOnMapClickListener extends IInterface {
    /**
     * Implemented by Stub subclasses. Location is null when the sender passed null.
     */
    void onMapClick(LatLng location)
            throws RemoteException;

    abstract class Stub extends Binder implements IOnMapClickListener {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object, so in-process
            // callers get it directly instead of through a proxy.
            attachInterface(this, "com.google.android.gms.maps.internal.IOnMapClickListener");
        }

        /**
         * A null binder gives null. A binder whose attached local object is an IOnMapClickListener
         * is returned as it is, and any other binder gets a Proxy that forwards calls to it.
         */
        public static IOnMapClickListener asInterface(IBinder binder) {
            IOnMapClickListener listener;
            if (binder == null) {
                listener = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
                if ((local != null) && (local instanceof IOnMapClickListener))
                    listener = (IOnMapClickListener) local;
                else {
                    listener = new Proxy(binder);
                }
            }
            return listener;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder handed to the other side.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result;
            switch (code) {
                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers Binder's descriptor query without reading data.
                    reply.writeString("com.google.android.gms.maps.internal.IOnMapClickListener");
                    result = true;
                    break;
                case 1:
                    // Throws SecurityException on a foreign token before the null flag is read.
                    data.enforceInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
                    LatLng location = null;
                    // Flag 0 means the sender passed null. The LatLng fields follow only after a
                    // non-zero flag.
                    if (data.readInt() != 0) {
                        location = LatLng.CREATOR.createFromParcel(data);
                    }
                    onMapClick(location);
                    // Lets the caller's readException return without throwing.
                    reply.writeNoException();
                    // This is the last case, so it needs no break.
                    result = true;
            }
            return result;
        }

        /**
         * Caller side for a listener in another process. It holds only the remote binder.
         */
        private static class Proxy implements IOnMapClickListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onMapClick(LatLng location) throws RemoteException {
                // Pooled parcels are recycled in the finally block whether or not the transaction
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because onTransact enforces it before reading the flag.
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapClickListener");
                    // Written as a flag plus the object, to match the read in onTransact for code
                    // 1.
                    if (location != null) {
                        data.writeInt(1);
                        location.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 block until the receiver has run, so its exception can be rethrown
                    // by readException.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
