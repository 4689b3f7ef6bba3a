/*
 * Stand-in for the Google Play services maps GoogleMap (the real one needs the Play services app).
 * It draws nothing: it keeps what it is given (settings, markers, camera position) and tells the
 * camera change listener of each camera move, as the real map does once a move ends. Taps on the
 * map or a marker come from a user only, so the other listeners are kept for them. As it shows
 * nothing, it has two members the real map lacks, for tests: getMarkers (what the screen would
 * show) and tapMarker (a user's tap on a marker).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private int markerCount = 0;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled = false;
    private boolean trafficEnabled = false;
    // the camera a new map starts with: the whole world, centred on 0,0
    private CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(0.0, 0.0)).zoom(2.0f).build();

    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLongClickListener onMapLongClickListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stored; the real setMyLocationEnabled throws SecurityException without a granted
     * location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);

        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    // nothing is drawn, so an animated move ends at once
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (markerCount++), options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added (not in the real map). */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** A user's tap on a marker: the marker click listener hears of it (not in the real map). */
    public boolean tapMarker(Marker marker) {
        // When no listener takes the tap (none is set, or it answers false), the real map centres
        // on the marker and opens its info window; here nothing happens and false is returned.
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }
}
