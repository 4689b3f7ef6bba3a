/*
 * Turns a map position into a postal address and keeps the search session's user, last-known and
 * search coordinates plus address details up to date. getAddress checks the point, then
 * geocodeAddress picks a geocoder; if that one throws, it retries once through getAddressFromUtil.
 * Coordinates come from three places: strings given by the caller, the app's default-location
 * string resources, or the device's last known fix from getLocationDetails.
 * configureLocationUpdates registers or removes a caller-supplied listener with the platform
 * LocationManager. A latitude or longitude of exactly 0 is treated as "no location" throughout, by
 * getAddress, isValidCoordinates and isDefaultOrHasNoLocationData alike.
 */
package com.dranetro.common.session;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.location.AddressInfo;
import com.dranetro.common.model.location.AddressResult;
import com.dranetro.common.model.location.LocationState;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

    /**
     * Returns null without geocoding when the point is null or either coordinate is exactly 0, so
     * (0, 12.5) yields null. Any exception from the geocoding path is printed and also gives null.
     */
    public static Address getAddress(Context context, LatLng currentPosition) {
        Address address = null;
        try {
            if (currentPosition != null
                    && currentPosition.latitude != 0
                    && currentPosition.longitude != 0) {
                Double lat = currentPosition.latitude;
                Double lng = currentPosition.longitude;
                address = geocodeAddress(context, lat, lng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Returns the first address of at most one result, or null. A throw on the chosen path falls
     * through to a second GsiGeoCoder attempt, so the GsiGeoCoder can run twice for one call when
     * it is the one that failed.
     */
    private static Address geocodeAddress(Context context, Double lat, Double lng) {

        try {
            // When the platform geocoder is present the GsiGeoCoder is used; otherwise the platform Geocoder
            switch (!Geocoder.isPresent() ? 0 : (callFirst)) {
                case 1:
                    LatLng pt = new LatLng(lat, lng);
                    return getAddressFromUtil(pt);
                default:
                    Geocoder geocoder = new Geocoder(context);
                    // Asks for at most one result, so only element 0 is ever examined.
                    List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
                    if (addressList != null && addressList.size() > 0) {

                        SessionManager.getInstance().log(TAG_LOCATION, "getFromLocation - ADDRESS: " +
                                (addressList.get(0) != null ? addressList.get(0).toString() : ""));

                        return addressList.get(0);
                    }
            }

        } catch (Exception e) {
            // Any exception reaches here, not only IOException, including one thrown by the
            // GsiGeoCoder branch above.
            Log.i(TAG_LOCATION, "getFromLocation (within exception) - Device Google GEO " +
                    "CODER is throwing IOException... switching to Util... " + e.getMessage());

            try {
                LatLng pt = new LatLng(lat, lng);
                return getAddressFromUtil(pt);
            } catch (Exception e1) {
                Log.e(TAG_LOCATION, e1.toString());
            }
        }

        return null;
    }

    /**
     * Wraps GsiGeoCoder.reverseGeocode and keeps only its first address. A null point, an empty or
     * null list, or any exception all yield null.
     */
    private static Address getAddressFromUtil(LatLng point) {
        Address address = null;
        try {
            if (point == null) return null;
            GsiGeoCoder util = new GsiGeoCoder();
            ArrayList<Address> addressList = util.reverseGeocode(point.latitude, point.longitude, true);
            if (addressList != null && addressList.size() > 0) {

                SessionManager.getInstance().log(TAG_LOCATION, "getFromLocation - ADDRESS: " +
                        (addressList.get(0) != null ? addressList.get(0).toString() : ""));

                address = addressList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            address = null;
        }
        return address;
    }

    /**
     * Action id 4 stores the last-known coordinates and 6 stores the user coordinates; any other
     * id is silently ignored. detectUserLocation passes 6.
     */
    public static void saveCoordinatesByType(int actionId, GeoCoordinates coordinates) {
        switch (actionId) {
            case 4:
                SearchSession.getInstance().setLastKnownCoordinates(coordinates);
                break;

            case 6:
                SearchSession.getInstance().setUserCoordinates(coordinates);
                break;
        }
    }

    /**
     * Null, blank or unparseable strings fall back to the default location resources. Both values
     * are trimmed before parsing, so " 40.7 " parses as 40.7.
     */
    public static void setLocationFromStrings(Context context, String lat, String lng) {
        SessionManager.getInstance().log(TAG_REGISTRATION, "SDLD --- START");
        if (lat == null || lng == null
                || "".equals(lat.trim()) || "".equals(lng.trim())) {
            setDefaultLocation(context, true);
        } else {
            try {
                // Double.valueOf throws NumberFormatException on text such as "abc", which the
                // catch turns into the default-location fallback.
                double latitude = Double.valueOf(lat.trim());
                double longitude = Double.valueOf(lng.trim());
                SearchSession.getInstance().setUserCoordinates(new GeoCoordinates(latitude, longitude));
            } catch (Exception e) {
                e.printStackTrace();
                setDefaultLocation(context, true);
            }
        }
    }

    /**
     * Reads the default coordinates from string resources. getStringResource returns "" rather
     * than null on failure, which is what lets the trim calls below run safely.
     */
    private static void setDefaultLocation(Context context, boolean update) {
        SessionManager.getInstance().log(TAG_REGISTRATION, "SDLD --- START");
        String defaultLatitude = SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_lat);
        String defaultLongitude = SessionPrefs.getStringResource(context, ResourceIds.StringIds.app_default_lng);

        // Missing defaults leave the user coordinates as an empty GeoCoordinates, and the search
        // coordinates are not touched.
        if ("".equals(defaultLatitude.trim()) || "".equals(defaultLongitude.trim())) {
            SearchSession.getInstance().setUserCoordinates(new GeoCoordinates());
        } else {
            try {
                SearchSession.getInstance().setUserCoordinates(new GeoCoordinates(Double.valueOf(defaultLatitude),
                        Double.valueOf(defaultLongitude)));

                SessionManager.getInstance().log(TAG_REGISTRATION, "SDLD --- user coordinates:" +
                        (SearchSession.getInstance().getUserCoordinates() != null ?
                                SearchSession.getInstance().getUserCoordinates().toString() : ""));

                // Only when update is true do the search coordinates receive the same defaults as
                // the user coordinates.
                if (update) {
                    SearchSession.getInstance().setSearchCoordinates(new GeoCoordinates(Double.valueOf(defaultLatitude),
                            Double.valueOf(defaultLongitude)));
                }

                SessionManager.getInstance().log(TAG_REGISTRATION, "SDLD --- search coordinates:" +
                        (SearchSession.getInstance().getSearchCoordinates() != null ?
                                SearchSession.getInstance().getSearchCoordinates().toString() : ""));

            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure after the user coordinates were already set replaces them with
                // an empty GeoCoordinates.
                SearchSession.getInstance().setUserCoordinates(new GeoCoordinates());
            }
        }
    }

    /**
     * With remove false, the one listener is registered for each enabled provider; with remove
     * true, every registration of that listener is dropped. Nothing happens if neither location
     * permission is held or no LocationManager is available.
     */
    public static void configureLocationUpdates(Context context, boolean remove, LocationListener locationListener) {
        SessionManager.getInstance().log(TAG, "configureLocationUpdates --- START");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {

            boolean fineAccessPermission = DeviceUtils.hasPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION);
            boolean coarseAccessPermission = DeviceUtils.hasPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION);

            // In order to make a location request, the application must declare its need in
            // AndroidManifest.xml. Either ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission
            // must be present.
            if (fineAccessPermission || coarseAccessPermission) {
                SessionManager.getInstance().log(TAG, "configureLocationUpdates --- IBinder for " +
                        "LocationManager is not null and 1 or more permissions are enabled");

                if (!remove) {
                    if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                        SessionManager.getInstance().log(TAG, "configureLocationUpdates --- requestLocationUpdates " +
                                "PASSIVE_PROVIDER");
                        // Passive updates use no minimum time and a 500 m minimum distance.
                        // Network updates use 2,500 ms and 750 m, and GPS uses 60,000 ms and 1,000
                        // m, so the most power-hungry provider reports least often.
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 500.0F,
                                locationListener);
                    }
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        SessionManager.getInstance().log(TAG, "configureLocationUpdates --- requestLocationUpdates " +
                                "NETWORK_PROVIDER");
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2500L, 750.0F,
                                locationListener);
                    }
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        SessionManager.getInstance().log(TAG, "configureLocationUpdates --- requestLocationUpdates " +
                                "GPS_PROVIDER");
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 1000.0F,
                                locationListener);
                    }

                } else {

                    SessionManager.getInstance().log(TAG, "configureLocationUpdates --- remove");

                    locationManager.removeUpdates(locationListener);
                }
            }
        }
    }

    /**
     * Routes a geocoding result by its index: 4 updates the location details and 6 updates the
     * search location details. Other indexes and a null result change nothing. A new AddressInfo
     * is built from the result on each call.
     */
    public static void applyAddress(AddressResult addressInfo) {
        if (addressInfo != null) {
            SessionManager.getInstance().log(TAG_ADDRESS, "applyAddressDetail --- address detail:" + addressInfo.toString());
            switch (addressInfo.getIndex()) {
                case 4:
                    SearchSession.getInstance().setLocationDetails(new AddressInfo(addressInfo));
                    break;

                case 6:
                    SearchSession.getInstance().setSearchLocationDetails(new AddressInfo(addressInfo));
                    break;
            }
        }
    }

    /**
     * True when there are no usable user coordinates, or when they equal the configured default.
     * For example, with defaults "34.05" and "-118.24" and user coordinates (34.05, -118.24), it
     * returns true; with (34.06, -118.24) it returns false.
     */
    public static boolean isDefaultOrHasNoLocationData(Context context) {

        SessionManager.getInstance().log(TAG_UTILITY, "isDefaultOrHasNoLocationData --- START");

        if (SearchSession.getInstance().getUserCoordinates() == null) {
            return true;
        }

        double lat = SearchSession.getInstance().getUserCoordinates().getLat();
        double lng = SearchSession.getInstance().getUserCoordinates().getLng();

        // Either coordinate at exactly 0 counts as having no location data.
        if (lat == 0 || lng == 0) {
            return true;
        }

        try {

            String predefinedLatitude = SessionPrefs.getStringResource(context,
                    ResourceIds.StringIds.app_default_lat);
            String predefinedLongitude = SessionPrefs.getStringResource(context,
                    ResourceIds.StringIds.app_default_lng);

            double defaultLatitude = Double.valueOf(predefinedLatitude);
            double defaultLongitude = Double.valueOf(predefinedLongitude);

            SessionManager.getInstance().log(TAG_UTILITY, "isDefaultOrHasNoLocationData ---" +
                    " default latitude" + String.valueOf(defaultLatitude) +
                    ", default longitude " + String.valueOf(defaultLongitude) +
                    ", current latitude" + String.valueOf(lat) +
                    ", current longitude" + String.valueOf(lng));
            // The match uses exact double equality. Defaults of 0 never match, and an unparseable
            // default lands in the catch and yields false.
            return defaultLatitude != 0 && defaultLongitude != 0 &&
                    defaultLatitude == lat && defaultLongitude == lng;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * False if either side is null or has a zero coordinate. Otherwise equality is left to
     * GeoCoordinates.equals.
     */
    public static boolean isSameAsCurrent(GeoCoordinates current) {
        return isValidCoordinates(current) &&
                isValidCoordinates(SearchSession.getInstance().getUserCoordinates()) &&
                current.equals(SearchSession.getInstance().getUserCoordinates());
    }

    /**
     * Takes the last known fix from getLocationDetails and stores it as the user coordinates. No
     * live request is made, so nothing changes when no provider has a cached location.
     */
    public static void detectUserLocation(Context context) {

        LocationState state = getLocationDetails(context);
        SessionManager.getInstance().log(TAG, "detectUserLocation---details" + (state != null ? state.toString() : ""));
        if (state != null
                && state.getLocation() != null) {
            saveCoordinatesByType(6, new GeoCoordinates(state.getLocation().getLatitude(),
                    state.getLocation().getLongitude()));
        }
    }

    public static boolean isValidCoordinates(GeoCoordinates coordinates) {
        return (coordinates != null
                && coordinates.getLat() != 0
                && coordinates.getLng() != 0);
    }

    /**
     * Returns null only when there is no LocationManager. Otherwise it returns a LocationState
     * holding the provider flags, the best provider if there is one, and a location that may still
     * be null.
     */
    private static LocationState getLocationDetails(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;

        LocationState locationState = new LocationState();

        // getting GPS status
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // getting Passive status
        boolean isPassiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

        locationState.setGpsEnabled(isGPSEnabled);
        locationState.setNetworkEnabled(isNetworkEnabled);
        locationState.setPassiveProvider(isPassiveEnabled);

        // Last known location from the best enabled provider
        String bestLocationProvider = locationManager.getBestProvider(new Criteria(), true);
        if (bestLocationProvider != null
                && !"".equals(bestLocationProvider.trim())) {

            locationState.setBestProvider(bestLocationProvider);

            Location location = locationManager.getLastKnownLocation(bestLocationProvider);
            locationState.setLocation(location);
        }

        // Only the first enabled provider in the order GPS, network, passive is tried. If GPS is
        // enabled but has no cached fix, network and passive are not consulted.
        if (locationState.getLocation() == null) {

            // Now try 3 providers, if best location provider has no location
            if (isGPSEnabled) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationState.setLocation(location);
            } else if (isNetworkEnabled) {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationState.setLocation(location);
            } else if (isPassiveEnabled) {
                Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                locationState.setLocation(location);
            }
        }

        return locationState;
    }

    /**
     * Value 1 routes geocodeAddress to the GsiGeoCoder whenever the platform geocoder is present.
     */
    private final static int callFirst = 1;
    /**
     * Log tags passed to SessionManager.log and Log calls in this class.
     */
    private static String TAG_LOCATION = "GLM";
    private static String TAG = "SRMFG";
    private static String TAG_REGISTRATION = "SAC";
    private static String TAG_ADDRESS = "SA";
    private static String TAG_UTILITY = "SUtils";

}
