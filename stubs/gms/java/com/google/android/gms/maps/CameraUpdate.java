/*
 * Stand-in for the Google Play services maps CameraUpdate: a move of the camera, made by
 * CameraUpdateFactory. It holds the new target and zoom; a null target or a NaN zoom keeps the
 * camera's current one.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Zoom is taken as given; the real map clamps it to its zoom range.
     */
    CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.builder()
                .target((target != null) ? target : current.target)
                .zoom(Float.isNaN(zoom) ? current.zoom : zoom)
                .build();
    }
}
