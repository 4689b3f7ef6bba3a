/*
 * Shows job search results as pins on a Google map and reports map events to the hosting activity
 * through the StringCallbacks listener. onCreateView builds the view tree, including the container
 * that holds the map. onActivityCreated then calls initMap, which attaches or reuses the
 * SupportMapFragment and wires the listeners once the map is ready. setResults groups headers into
 * pins with buildPins and draws one marker per location. A marker tap goes to handleMarkerEvent,
 * which sends the host either one coordinate string or the grouped pins. changeMapDisplay moves
 * the camera, and it does nothing until the map is ready.
 */
package com.dranetro.common.location.select;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.model.location.MapJobPin;
import com.dranetro.common.model.occupation.OccupationIcons;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The JobMapFragment class a child class of the {@link LayoutFragment} class. It is designed to display a GoogleMaps {@link SupportMapFragment} for the purpose of showing job listing pin which the user can click on to display more information.
 *
 */
public class JobMapFragment extends LayoutFragment {
    /*  MEMBERS   */
    private GoogleMap googleMap = null;
    /**
     * This callback object is used for notifying the parent activity of different events that have occured in the view and need to be propagated to the host container.
     */
    protected StringCallbacks listener = null;

    /**
     * This method adds or looks up the SupportMapFragment and configures the GoogleMap once it is ready.
     */
    private void initMap() {
        // Uses the host activity's fragment manager, not a child manager, so the tag lookup sees
        // any map fragment already added to that activity.
        SupportMapFragment mapFragment = null;

        // Reusing the tagged fragment keeps a second SupportMapFragment from being stacked into
        // the same container when this fragment's activity is created again.
        if (getHostActivity().getSupportFragmentManager().findFragmentByTag("SupportMapFragment") == null) {
            mapFragment = new SupportMapFragment();
            // The container id is the map layer built in onCreateView, which has already run by
            // the time onActivityCreated calls this method. commit() is asynchronous, so the
            // fragment is attached later on the main thread.
            getHostActivity().getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.relMapFragmentTarget, mapFragment, "SupportMapFragment").commit();
        } else {
            mapFragment = (SupportMapFragment) getHostActivity().getSupportFragmentManager().findFragmentByTag("SupportMapFragment");
        }

        // googleMap stays null until this callback runs. Calls to changeMapDisplay or setResults
        // made before then are dropped: results passed too early are not kept and are never drawn.
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap map) {
                SessionManager.getInstance().log("SRMFG", "onMapReady --- START");
                // Every listener below reads this field rather than the callback argument. Later
                // methods in the class also depend on it being set here.
                googleMap = map;

                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    {
                        // The Maps library requires location permission for the my-location layer,
                        // and this call throws SecurityException if that permission has not been
                        // granted.
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setCompassEnabled(false);
                        googleMap.setTrafficEnabled(false);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.getUiSettings().setRotateGesturesEnabled(true);
                        googleMap.getUiSettings().setTiltGesturesEnabled(false);
                        googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        // With zoom gestures off, the zoom level changes only through the
                        // long-press handler or changeMapDisplay.
                        googleMap.getUiSettings().setZoomGesturesEnabled(false);
                    }

                    // An info window opens only when the marker click is not consumed, which
                    // happens on both paths of the marker click listener. Only the accessibility
                    // path calls handleMarkerEvent here, because the non-accessible path has
                    // already called it from onMarkerClick.
                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            submitRequest("|InfoWindowClick");
                            SessionManager.getInstance().log("SRMFG", "onInfoWindowClick --- START");

                            if (DeviceUtils.isAccessibilityEnabled(getHostActivity())) {
                                handleMarkerEvent(marker);
                            }
                        }
                    });

                    {
                        googleMap.getUiSettings().setTiltGesturesEnabled(true);
                    }

                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                        @Override
                        public void onMapClick(LatLng latLng) {
                            submitRequest("|onMapClick");

                            SessionManager.getInstance().log("SRMFG", "MCD --- START --- Ll:" + ((latLng == null) ? "" : latLng));

                            // A map tap sends position 3 to the host only while the shared search
                            // session is in view state 0 or 3. In any other state the tap is
                            // logged and ignored.
                            if ((SearchSession.getInstance().getViewState() == 3) ||
                                    (SearchSession.getInstance().getViewState() == 0)) {

                                if (listener != null) {
                                    listener.deliverPosition(3);
                                }
                            }
                        }
                    });

                    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Returning true from a marker click stops the map's default handling,
                            // which opens the info window and moves the camera to the marker. With
                            // accessibility on the click is not consumed, so the info window opens
                            // and handles the marker. With it off,
                            // handleMarkerEvent runs and the default handling still follows.
                            boolean consumed = false;

                            SessionManager.getInstance().log("SRMFG", "onMarkerClick --- START --- marker:" + ((marker == null) ? "" : marker.toString()));

                            submitRequest("|onMarkerClick");
                            if (DeviceUtils.isAccessibilityEnabled(getHostActivity())) {
                                SessionManager.getInstance().log("SRMFG", "onMarkerClick --- isAccessible, info window handles the event");
                                consumed = false;
                            } else {
                                SessionManager.getInstance().log("SRMFG", "onMarkerClick --- is not accessible");
                                handleMarkerEvent(marker);
                                consumed = false;
                            }

                            return consumed;
                        }
                    });

                    // Fires after every camera move, including moves made by changeMapDisplay.
                    // Each time, the new center is sent to the host as coordinates with code 4.
                    googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                        @Override
                        public void onCameraChange(CameraPosition position) {

                            SessionManager.getInstance().log("SRMFG", "onCameraChange --- START");
                            if (position != null) {
                                if (position.target != null) {
                                    if (listener != null) {
                                        listener.deliverCoordinates(4, new GeoCoordinates(position.target.latitude, position.target.longitude));
                                    }
                                }
                            }
                        }
                    });

                    googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

                        @Override
                        public void onMapLongClick(LatLng latLng) {
                            submitRequest("|onMapLongPress");
                            // toggles between the minimum (7) and maximum (16) zoom levels
                            if (googleMap.getCameraPosition().zoom > 7.0f) {
                                // Example: at zoom 12 a long press calls changeMapDisplay with
                                // zoom 7.
                                changeMapDisplay(1, null, true, 7.0f);
                            } else {
                                if (googleMap.getCameraPosition().zoom < 16.0f) {
                                    // Example: at exactly zoom 7 the first test fails, and 7 < 16,
                                    // so the camera jumps to zoom 16. If the zoom were somehow
                                    // below 7, it would also jump to 16.
                                    changeMapDisplay(1, null, true, 16.0f);
                                }
                            }
                        }
                    });

                    // A camera target with a zero latitude or longitude is treated as
                    // unpositioned. In that case the map moves to the default coordinates from
                    // string resources at zoom 16.
                    if ((googleMap.getCameraPosition() == null) ||
                            (googleMap.getCameraPosition().target == null) ||
                            (googleMap.getCameraPosition().target.latitude == 0.0) || (googleMap.getCameraPosition().target.longitude == 0.0)) {

                        SessionManager.getInstance().log("SRMFG", "onMapReady --- condition 0, default lat lng pair");
                        changeMapDisplay(0, null, false, -1.0f);
                    }

                    // Tells the host to drop its data once the map is ready, so any results it
                    // still holds can be supplied again through setResults.
                    if (listener != null) {
                        listener.clearData();
                    }
                }
            }
        });
    }

    /**
     * This method has been created to compartmentalize the processing that can result from a marker click event.
     *
     * @param marker The {@link Marker} where the user clicked.
     */
    private void handleMarkerEvent(Marker marker) {
        // A marker without a position cannot be matched to any header, so nothing is sent to the
        // listener.
        if (marker == null || marker.getPosition() == null) {
            SessionManager.getInstance().log("SRMF", "HME --- START AND END");
            return;
        } else {
            SessionManager.getInstance().log("SRMF", "HME --- marker ->" + ((marker.getPosition() != null) ? (marker.getPosition().toString()) : "") + ", title:" + ((marker.getTitle() != null) ? (marker.getTitle()) : "") + ", snippet:" + ((marker.getSnippet() != null) ? (marker.getSnippet()) : "") + ", id:" + ((marker.getId() != null) ? (marker.getId()) : ""));
        }
        ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();

        // Builds the "lat,lng" key from the marker's double coordinates, for example
        // "40.5,-74.25". It is compared with each header's coordinates formatted the same way.
        String key = marker.getPosition().latitude + "," + marker.getPosition().longitude;
        // The snippet carries the display id only for single-job markers from setResults.
        // Multi-job markers have no snippet, so id is "" and only the coordinate key can match.
        String id = ((marker.getSnippet() != null) ? (marker.getSnippet().trim()) : "");

        if ("".equals(key)) {
            return;
        }

        // Candidates come from the whole search response held in SearchSession, not from the pins
        // drawn on the map. Markers drawn from headers passed to setResults from another source
        // may find no match here.
        if (SearchSession.getInstance().getVosJobSearchResponse() != null) {
            SessionManager.getInstance().log("SRMF", "HME ---- search results have been assigned to key data");

            if ((SearchSession.getInstance().getVosJobSearchResponse().getResults() != null) && (SearchSession.getInstance().getVosJobSearchResponse().getResults().size() > 0)) {
                SessionManager.getInstance().log("SRMF", "HME --- search results are valid");

                for (VosJobSearchHeader h : SearchSession.getInstance().getVosJobSearchResponse().getResults()) {
                    // Headers with a zero coordinate or a blank display id are skipped, since they
                    // can never have produced a marker.
                    if (h == null || (h.getLatitude() == 0.0f) || (h.getLongitude() == 0.0f) || (h.getDisplayId() == null) || "".equals(h.getDisplayId().trim())) {
                        // NOTE:  do nothing
                    } else {
                        // An id match is tried first. A header whose id differs but which shares
                        // the marker's coordinates is still added, so every job at one location is
                        // gathered.
                        if (id.equals(h.getDisplayId().trim())) {
                            SessionManager.getInstance().log("SRMF", "HME --- ids match");
                            headers.add(h);
                        } else {
                            if (key.equals(h.getLatitude() + "," + h.getLongitude())) {
                                SessionManager.getInstance().log("SRMF", "HME --- lat lng key matches");
                                headers.add(h);
                            }
                        }
                    }
                }
            }
        }
        // With exactly one match, only the coordinate string is sent (index 7), so the host can
        // look up that single job by location.
        if (headers.size() == 1) {
            SessionManager.getInstance().log("SRMF", "HME --- headers.size()==1");

            if (listener != null) {
                listener.deliverIndexedText(7, marker.getPosition().latitude + "," + marker.getPosition().longitude);
            }
        } else {
            if (headers.size() > 1) {
                SessionManager.getInstance().log("SRMF", "HME --- headers.size() greater than 1");

                // buildPins drops suppressed headers, which this loop does not, so the pins sent
                // can hold fewer jobs than were matched. When no marker matches at all, the host
                // receives nothing.
                ArrayList<MapJobPin> jobPins = buildPins(headers);

                if ((jobPins == null) || (jobPins.size() == 0)) {
                } else {
                    if (listener != null) {
                        listener.deliverPins(jobPins);
                    }
                }
            } else {
                SessionManager.getInstance().log("SRMF", "HME ---- headers collection invalid --- END");
            }
        }
    }


    /**
     * The method parses the {@link VosJobSearchHeader} collections and groups them into key value pairs sharing unique latitude longitude values.
     *
     * @param headers The collection of {@link VosJobSearchHeader} that is to be sorted into key value pairs.
     * @return The {@link ArrayList} of {@link MapJobPin} represented the parsed collection of headers.
     */
    private ArrayList<MapJobPin> buildPins(ArrayList<VosJobSearchHeader> headers) {
        // Works in two passes. The first creates one empty pin per distinct "lat,lng" key. The
        // second fills each pin with the headers at that key.
        SessionManager.getInstance().log("SRMFG", "getPins --- start, headers:" + ((headers != null) ? headers.toString() : ""));
        ArrayList<MapJobPin> pins = null;

        if ((headers == null) || (headers.size() == 0)) {
        } else {
            pins = new ArrayList<MapJobPin>();

            // Null or suppressed headers, and headers with a zero latitude or longitude, are
            // skipped in both passes. Both passes use the same test, so every header counted in
            // the first pass is placed in the second.
            for (VosJobSearchHeader header : headers) {
                if ((header == null) || header.isSuppressed() || (header.getLatitude() == 0.0f) || (header.getLongitude() == 0.0f)) {
                    continue;
                } else {
                    boolean locationExists = false;

                    // Linear search over existing pins, so building n headers costs O(n²) string
                    // comparisons.
                    if (pins.size() > 0) {
                        for (MapJobPin pin : pins) {
                            if ((pin != null) && (pin.getKey() != null) && !"".equals(pin.getKey().trim()) &&
                                    (pin.getKey().equals(header.getLatitude() + "," + header.getLongitude()))) {
                                locationExists = true;
                                break;
                            }
                        }
                    }

                    // Example: headers A(1.5,2.5), B(1.5,2.5) and C(3.0,4.0) give two pins, keyed
                    // "1.5,2.5" and "3.0,4.0".
                    if (!locationExists) {
                        MapJobPin pin = new MapJobPin();
                        pin.setKey(header.getLatitude() + "," + header.getLongitude());
                        pin.setJobs(new ArrayList<VosJobSearchHeader>());
                        pins.add(pin);
                    }
                }
            }

            // Returns null instead of an empty list when every header was skipped. Callers check
            // for both null and size zero.
            if (pins.size() == 0) {
                pins = null;
            } else {
                SessionManager.getInstance().log("SRMFG", "getPins --- pins:" + pins.toString());

                int addedCount = 0;

                // Continuing the example, A and B land in the "1.5,2.5" pin and C in "3.0,4.0".
                // Header order within a pin follows the input order.
                for (VosJobSearchHeader header : headers) {
                    if ((header == null) || header.isSuppressed() || (header.getLatitude() == 0.0f) || (header.getLongitude() == 0.0f)) {
                        continue;
                    } else {
                        for (int ctr = 0; ctr < pins.size(); ctr++) {
                            if ((pins.get(ctr) != null) && (pins.get(ctr).getKey() != null) &&
                                    !"".equals(pins.get(ctr).getKey().trim()) &&
                                    (pins.get(ctr).getKey().equals(header.getLatitude() + "," + header.getLongitude()))) {
                                if (pins.get(ctr).getJobs() != null) {
                                    pins.get(ctr).getJobs().add(header);
                                } else {
                                    ArrayList<VosJobSearchHeader> jobs = new ArrayList<VosJobSearchHeader>();
                                    jobs.add(header);
                                    pins.get(ctr).setJobs(jobs);
                                }
                                // Because keys are unique after the first pass, each kept header
                                // matches exactly one pin. addedCount therefore equals the number
                                // of kept headers, 3 in the example, and is used only for logging.
                                ++addedCount;
                            }
                        }
                    }
                }

                SessionManager.getInstance().log("SRMFG", "getPins --- added headers count:" + addedCount);
            }
        }
        // Null for null or empty input, or when no header has usable coordinates.
        return pins;
    }

    /**
     * @see LayoutFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layer's id is the container initMap adds the SupportMapFragment into, so it must
        // keep this id and stay in the returned tree.
        RelativeLayout mapLayer = new RelativeLayout(getHostActivity());
        mapLayer.setId(ResourceIds.Id.relMapFragmentTarget);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mapLayer.setLayoutParams(params2);

        // The disclaimer sits in the bottom-right corner, 20 scaled units above the bottom and 5
        // from the right edge.
        TextView disclaimer = new TextView(getHostActivity());
        disclaimer.setText(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.map_location_disclaimer));
        disclaimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        disclaimer.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params4.bottomMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        params4.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        disclaimer.setLayoutParams(params4);

        // Centers the crosshair over the map. Its center marks the camera target that
        // onCameraChange reports to the host.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView crossHairs = new ImageView(getHostActivity());
        crossHairs.setId(ResourceIds.Id.ivMapCrossHairs);
        crossHairs.setScaleType(ScaleType.CENTER);
        crossHairs.setLayoutParams(params);
        crossHairs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // intentionally empty
            }
        });
        // Because a click listener is set, performClick returns true, so every touch event
        // reaching the crosshair is consumed. performClick runs on each event, such as down, move
        // and up, not only on a finished tap.
        crossHairs.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v.performClick();
            }
        });
        ViewStyles.setBackgroundCompat(crossHairs, ViewStyles.getTintedDrawable(getHostActivity(), ResourceIds.DrawableIds.cross_hairs, ResourceIds.ColorIds.client_color1, true));

        // Two density-scaled units, used as top and bottom padding for both divider strips.
        int vRes = ViewStyles.scale(2, SessionManager.getInstance().getDensity());

        RelativeLayout divider = new RelativeLayout(getHostActivity());
        divider.setId(ResourceIds.Id.relDivider);
        divider.setBackgroundColor(0xFFE6C477);
        divider.setPadding(0, vRes, 0, vRes);
        // The height of 10 is raw pixels, not scaled by density, unlike the padding.
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 10);
        divider.setLayoutParams(params6);

        RelativeLayout divider2 = new RelativeLayout(getHostActivity());
        divider2.setBackgroundColor(0x44000000);
        divider2.setPadding(0, vRes, 0, vRes);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 10);
        // Places the translucent dark strip directly under the gold strip, which is why the first
        // divider needs an id.
        params7.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDivider);
        divider2.setLayoutParams(params7);

        // Overrides performClick only to call super, so its behavior is unchanged.
        RelativeLayout base = new RelativeLayout(getHostActivity()) {

            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        base.setId(ResourceIds.Id.relMainMapLayer);

        RelativeLayout.LayoutParams params5 = null;
        // the map layer takes half of the shorter screen side
        if ((getHostActivity().getWindowManager() == null) || (getHostActivity().getWindowManager().getDefaultDisplay() == null)) {
        } else {
            // Example: 1080×1920 in portrait gives a height of 1080/2 = 540 px. In landscape,
            // 1920×1080 also gives 540 px, because the shorter side is always halved.
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            if (dm.heightPixels > dm.widthPixels) {
                params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (dm.widthPixels / 2));
            } else {
                params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (dm.heightPixels / 2));
            }

            base.setVisibility(View.VISIBLE);
        }
        // With no window manager or display, the base layer fills its parent instead of taking a
        // fixed height.
        if (params5 == null) {
            params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        base.setLayoutParams(params5);
        // Children added later are drawn on top, so the crosshair and disclaimer appear over the
        // map, and the map sits beneath the dividers.
        base.addView(mapLayer);
        base.addView(divider);
        base.addView(divider2);
        base.addView(disclaimer);
        base.addView(crossHairs);

        base.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // intentionally empty
            }
        });
        // As with the crosshair, every touch event that reaches the base layer itself is consumed,
        // and performClick runs on each one.
        base.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v.performClick();
            }
        });

        // support-v4 wraps the returned view in a FrameLayout; the map layer keeps a RelativeLayout
        // parent, whose params StartActivity sizes
        RelativeLayout holder = new RelativeLayout(getHostActivity());
        // The base layer is anchored to the bottom of this full-size holder, so its fixed height
        // is measured up from the bottom.
        holder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.addView(base);
        return holder;
    }

    /**
     * This method instructs the GoogleMap to change the camera position and/or zoom level of the active map.
     * Update types: 0 = default position from resources, 1 = zoom, 2 = center, 3 = center and zoom, 4 = center with zoom level 10.
     * Zoom levels are kept between 7 and 16.
     *
     * @param updateType The Integer value used to identify the type of update being done.
     * @param gc         The {@link GeoCoordinates} object containing the latitude and longitude values being used for the center for the
     *                   camera position adjustment operation.
     * @param animated   A boolean flag selecting how the camera update is applied.
     * @param zoom       A float representing the zoom level where the map is to be updated to.
     */
    public void changeMapDisplay(int updateType, GeoCoordinates gc, boolean animated, float zoom) {

        // Before onMapReady has run, every update type is ignored and no call is queued for later.
        if (googleMap != null) {
            switch (updateType) {
                case 0:
                    // Case 0 ignores gc and zoom, and always uses the resource coordinates at zoom
                    // 16.
                    String lat = SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.app_default_lat);
                    String lng = SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.app_default_lng);

                    if (("".equals(lat.trim())) || ("".equals(lng.trim()))) {
                    } else {
                        SessionManager.getInstance().log("SRMFG", "changeMapDisplay display map --- lat:" + lat + ", lng:" + lng);
                        // Double.valueOf throws NumberFormatException if a resource string is
                        // non-blank but not a number.
                        double dLat = Double.valueOf(lat);
                        double dLng = Double.valueOf(lng);
                        SessionManager.getInstance().log("SRMFG", "changeMapDisplay display map --- lat:" + dLat + ", lng:" + dLng);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dLat, dLng), 16.0f));
                    }
                    break;
                case 1:
                    // Both branches clamp the zoom to 7–16. Example: a zoom of 20 becomes 16, and
                    // 3 becomes 7. Only the camera call differs between the two branches.
                    if (animated) {
                        if (zoom > 16.0f) {
                            zoom = 16.0f;
                        } else {
                            if (zoom < 7.0f) {
                                zoom = 7.0f;
                            }
                        }
                        googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                    } else {
                        if (zoom > 16.0f) {
                            zoom = 16.0f;
                        } else {
                            if (zoom < 7.0f) {
                                zoom = 7.0f;
                            }
                        }
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                    }
                    break;
                case 2:
                    // Coordinates with a zero latitude or longitude are treated as unset, so the
                    // camera does not move. Cases 3 and 4 apply the same rule.
                    if ((gc != null) && (gc.getLat() != 0.0) && (gc.getLng() != 0.0)) {
                        if (animated) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(gc.getLat(), gc.getLng())));
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(gc.getLat(), gc.getLng())));
                        }
                    }
                    break;
                case 3:
                    if ((gc != null) && (gc.getLat() != 0.0) && (gc.getLng() != 0.0)) {
                        if (animated) {
                            if (zoom > 16.0f) {
                                zoom = 16.0f;
                            } else {
                                if (zoom < 7.0f) {
                                    zoom = 7.0f;
                                }
                            }
                            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(zoom).target(new LatLng(gc.getLat(), gc.getLng())).build()));
                        } else {
                            if (zoom > 16.0f) {
                                zoom = 16.0f;
                            } else {
                                if (zoom < 7.0f) {
                                    zoom = 7.0f;
                                }
                            }
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(zoom).target(new LatLng(gc.getLat(), gc.getLng())).build()));
                        }
                    }
                    break;
                case 4:
                    // Case 4 ignores the zoom argument and always uses level 10.
                    if ((gc != null) && (gc.getLat() != 0.0) && (gc.getLng() != 0.0)) {
                        if (animated) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gc.getLat(), gc.getLng()), 10.0f));
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gc.getLat(), gc.getLng()), 10.0f));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @see LayoutFragment#onAttach(Context)
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement StringCallbacks. Otherwise this cast throws
        // ClassCastException.
        listener = (StringCallbacks) context;
    }

    /**
     * This method receives the collection of headers that have been derived through an occupation search or job search operation.  It translates these results into pins to render on the map.
     *
     * @param results The {@link ArrayList} of {@link VosJobSearchHeader} which have been retrieved from an occupation search or job search operation.
     */
    public void setResults(ArrayList<VosJobSearchHeader> results) {
        SessionManager.getInstance().log("SRMFG", "setResults --- START");

        // Removes every existing marker first, so each call replaces the previous results rather
        // than adding to them.
        if (googleMap != null) {
            googleMap.clear();
        }

        // Pins are built even when the map is not ready yet, but in that case nothing is drawn and
        // the pins are discarded.
        ArrayList<MapJobPin> jobs = buildPins(results);

        if ((googleMap != null) && (jobs != null) && (jobs.size() != 0)) {

            SessionManager.getInstance().log("SRMFG", "setResults --- GoogleMap is initialized, pins collection is not null and has a size greater than 0");

            for (MapJobPin pin : jobs) {
                if ((pin == null || pin.getJobs() == null || pin.getJobs().size() == 0)) {
                    continue;
                } else {
                    MarkerOptions options = new MarkerOptions();

                    if (pin.getJobs().size() == 1) {
                        // The float coordinate passes through String.valueOf before becoming a
                        // double, so 1.1f becomes 1.1 rather than the widened 1.100000023841858.
                        // The marker's position then prints the same digits as the header's
                        // "lat,lng" key that handleMarkerEvent compares against.
                        options.
                                icon(OccupationIcons.getIcon(getHostActivity(), pin.getJobs(), null)).
                                title(((pin.getJobs().get(0).getJobTitle() != null)) ? (pin.getJobs().get(0).getJobTitle()) : ("")).
                                snippet(((pin.getJobs().get(0).getDisplayId() != null)) ? (pin.getJobs().get(0).getDisplayId()) : ("")).
                                position(new LatLng(Double.valueOf(String.valueOf(pin.getJobs().get(0).getLatitude())), Double.valueOf(String.valueOf(pin.getJobs().get(0).getLongitude()))));
                    } else {
                        // A multi-job marker gets a shared resource title and no snippet. A tap on
                        // it therefore matches headers by coordinate key only, and its position is
                        // taken from the first job, since all jobs in a pin share the same key.
                        options.
                                icon(OccupationIcons.getIcon(getHostActivity(), pin.getJobs(), null)).
                                title(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.multiple_jobs_title)).
                                position(new LatLng(Double.valueOf(String.valueOf(pin.getJobs().get(0).getLatitude())), Double.valueOf(String.valueOf(pin.getJobs().get(0).getLongitude()))));
                    }
                    // The returned Marker is not stored, so markers can later be removed only by
                    // the googleMap.clear() at the start of the next call.
                    googleMap.addMarker(options);
                }
            }
        }
    }

    /**
     * @see LayoutFragment#onStart()
     */
    @Override
    public void onStart() {
        SessionManager.getInstance().log("SRMFG", "onStart --- START");

        super.onStart();
    }

    /**
     * @see LayoutFragment#onActivityCreated(Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is set up here rather than in onCreateView, because initMap needs the host
        // activity and the map container view to exist.
        initMap();
    }
}
