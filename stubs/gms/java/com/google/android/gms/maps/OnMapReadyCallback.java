/*
 * Stand-in for the Google Play services maps OnMapReadyCallback: told once the map of a
 * SupportMapFragment is ready for use.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
