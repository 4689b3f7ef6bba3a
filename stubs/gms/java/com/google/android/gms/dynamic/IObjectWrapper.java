/*
 * Stand-in for the Google Play services object-wrapper binder interface IObjectWrapper: a
 * wrapped object handed across a binder. Stub is its receiving-side stub; Stub.asInterface(IBinder)
 * turns a binder back into a wrapper.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements IObjectWrapper {

        /** Null for a null binder, the local wrapper when it lives here, else a proxy. */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return () -> binder;
        }
    }
}
