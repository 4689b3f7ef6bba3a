/*
 * Stand-in for the Google Play services maps CameraPosition: where the map's camera points
 * (target) and how far it is zoomed in. Parcelable for the maps binder calls.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {

    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel source) {
            return new CameraPosition(source.readTypedObject(LatLng.CREATOR), source.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    /**
     * Only target and zoom; the real CameraPosition also has tilt and bearing.
     */
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(target, flags);
        dest.writeFloat(zoom);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * No null check; the real one rejects a null target when built.
         */
        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
