/*
 * Stand-in for the Google Play services GoogleApiAvailability. There is no Play services app to
 * ask here; the map stand-in is always there, so this answers 0 (SUCCESS: available).
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // The context is ignored; the real method inspects the installed Play services and may
        // answer SERVICE_MISSING.
        return 0;
    }
}
