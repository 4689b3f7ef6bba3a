/*
 * Stand-in for the Google Play services maps SupportMapFragment (the real one needs the Play
 * services app): a support-library fragment that holds a stand-in GoogleMap and hands it to
 * getMapAsync's callbacks on the main thread once the fragment is attached. It shows no view.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread check; the real getMapAsync throws IllegalStateException when called off the
        // main thread.
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (map == null) {
            map = new GoogleMap();
        }
        List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            callback.onMapReady(map);
        }
    }
}
