/*
 * Carries location-change callbacks across a Binder boundary in both directions. A caller holding
 * an IBinder goes through Stub.asInterface. That returns the listener object itself when it lives
 * in the same process, and a Proxy otherwise. The Proxy writes the interface token and then the
 * arguments into a Parcel and transacts. The receiving Stub.onTransact checks the token, reads the
 * same fields in the same order and calls the matching onLocationChanged overload. Proxy and
 * onTransact must agree on codes 1 and 2 and on the null-flag layout, or the receiver misreads the
 * parcel.
 */
package com.dranetro.qrgenerator;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract under the descriptor IOnLocationChangeListener. Code 1 carries a binder
 * argument, and code 2 carries a Location that may be null.
 */
public interface IOnLocationChangeListener extends IInterface {
    /**
     * Runs on the receiving side for transaction code 2. It gets null when the sender passed null.
     */
    void onLocationChanged(Location location)
            throws RemoteException;

    /**
     * Runs on the receiving side for transaction code 1, with the wrapper rebuilt from the binder
     * that was sent.
     */
    void onLocationChanged(com.google.android.gms.dynamic.IObjectWrapper wrapper)
            throws RemoteException;

    /**
     * Receiving side of the contract: subclasses supply both onLocationChanged overloads and
     * asBinder, and this class turns incoming transactions into those calls.
     */
    public static abstract class Stub extends Binder implements IOnLocationChangeListener {
        /**
         * A null binder gives null. A same-process object of this type is returned directly, and
         * anything else is wrapped in a proxy.
         */
        public static IOnLocationChangeListener asInterface(IBinder binder) {
            IOnLocationChangeListener listener;
            if (binder == null) {
                listener = null;
            } else {
                // The lookup only succeeds for an object attached under this exact descriptor in
                // this process. A binder from another process yields null here and falls through
                // to the Proxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if ((local != null) && (local instanceof IOnLocationChangeListener))
                    listener = (IOnLocationChangeListener) local;
                else {
                    // Every call on the returned listener becomes a blocking transaction on this
                    // binder.
                    listener = new Proxy(binder);
                }
            }
            return listener;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result;
            switch (code) {
                // The default label is listed first but still catches only codes without their own
                // label. Those go to Binder's default handling.
                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers Binder's descriptor query without reading anything from data.
                    reply.writeString("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    result = true;
                    break;
                case 1:
                    // enforceInterface throws SecurityException when the parcel does not start
                    // with this descriptor's token. A call meant for another interface is
                    // therefore rejected before any argument is read.
                    data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    // The argument travels as a raw binder, so a null wrapper on the sending side
                    // arrives as a null binder.
                    onLocationChanged(com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    // Marks success in the reply so the caller's readException returns normally.
                    reply.writeNoException();
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    Location value = null;
                    // Flag 0 means the sender passed null, and no Location fields follow.
                    if (data.readInt() != 0)
                        value = Location.CREATOR.createFromParcel(data);
                    onLocationChanged(value);
                    reply.writeNoException();
                    // This is the last case, so the missing break cannot fall into another label.
                    result = true;
            }
            return result;
        }

        /**
         * Caller side for a listener in another process. It holds only the remote binder and keeps
         * no other state.
         */
        private static class Proxy implements IOnLocationChangeListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onLocationChanged(Location location) throws RemoteException {
                // Both parcels come from Parcel's pool and go back to it in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    if (location != null) {
                        data.writeInt(1);
                        // The Location fields follow the flag 1, the same order in which
                        // onTransact reads them for code 2.
                        location.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 is the Location call and code 1 the binder overload below. Both wait
                    // for the reply, so remote exceptions surface here.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLocationChanged(com.google.android.gms.dynamic.IObjectWrapper wrapper) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because onTransact enforces it before reading the
                    // binder.
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    IBinder binder = null;
                    // A null wrapper is sent as a null binder rather than throwing.
                    if (wrapper != null) binder = wrapper.asBinder();
                    data.writeStrongBinder(binder);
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
