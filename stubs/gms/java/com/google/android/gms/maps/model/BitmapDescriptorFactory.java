/*
 * Stand-in for the Google Play services maps BitmapDescriptorFactory: makes a marker image from a
 * drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The real factory throws until the maps library is initialized; this one accepts any id.
        return new BitmapDescriptor(resourceId);
    }
}
