/*
 * Mutable snapshot of which location providers are available, filled through setters. Only the
 * location can be read back, and the other fields appear only in toString.
 */
package com.dranetro.common.model.location;

import android.location.Location;

/**
 * Which location providers are on, the best one, and the last known fix found.
 */
public class LocationState {

    /**
     * All flags start false and the provider and fix start null, so an unfilled state reads as no
     * provider and no fix.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private boolean passiveProvider = false;
    private String bestProvider = null;
    private Location location = null;

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
    }

    public void setPassiveProvider(boolean passiveProvider) {
        this.passiveProvider = passiveProvider;
    }

    public void setBestProvider(String bestProvider) {
        this.bestProvider = bestProvider;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * May be null when no fix was found; getLocation returns it as stored.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[gps=" + gpsEnabled + ", network=" + networkEnabled + ", passive="
                + passiveProvider + ", bestProvider=" + bestProvider + ", location=" + location + "]";
    }
}
