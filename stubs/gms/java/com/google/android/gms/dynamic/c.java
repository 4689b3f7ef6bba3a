/*
 * Stand-in for the Google Play services object-wrapper binder interface, called as
 * com.google.android.gms.dynamic.c (IObjectWrapper): a wrapped object handed across a binder.
 * c.a is its receiving-side stub; c.a.a(IBinder) turns a binder back into a wrapper.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface c extends IInterface {

    abstract class a extends Binder implements c {

        /** Null for a null binder, the local wrapper when it lives here, else a proxy. */
        public static c a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof c) {
                return (c) local;
            }
            return () -> binder;
        }
    }
}
