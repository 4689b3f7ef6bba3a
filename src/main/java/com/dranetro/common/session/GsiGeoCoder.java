/*
 * Turns a latitude and longitude into a list of Android Address objects by calling the Google Maps
 * geocode JSON web API. reverseGeocode checks the coordinate ranges, builds the request URL, sends
 * it through HttpRequester and hands the response body to parseJson. parseJson converts the JSON
 * with GsonConverter, reads only the first result and copies its location and a few address parts
 * into one Address. Progress is logged through the shared SessionManager, which writes only while
 * its web-service debug flag is set.
 */
package com.dranetro.common.session;

import android.location.Address;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.GeocodeWebApiResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reverse geocoder backed by the Google Maps geocode web API.
 */
public class GsiGeoCoder {


    /**
     * This Exception class to indicate that the request limit has been exceeded
     */
    private static final class LimitExceededException extends Exception {

        private static final long serialVersionUID = -1243645207607944474L;

    }

    /**
     * This method parses a Google map Geocoder web API response
     *
     * @param webApiResponseJsonString Google map Geocoder web API json response String
     * @return ArrayList<Address> Address list
     */
    private ArrayList<Address> parseJson(String webApiResponseJsonString) {

        // Every return hands back the list created below: it is empty when the JSON does not
        // convert, the status is not OK, there are no results or an exception is caught; otherwise
        // it holds one Address.
        SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson --- START");
        ArrayList<Address> AddressList = new ArrayList<Address>();

        try {

            GsonConverter gsonConverter = new GsonConverter();

            SessionManager.getInstance().logWs("GsiGeoCoder", "json:" + (webApiResponseJsonString != null ? webApiResponseJsonString : ""));
            // A JsonSyntaxException from this conversion lands in its own catch below, which logs
            // the exception class name.
            GeocodeWebApiResponse geocodeWebApiResponse = gsonConverter.fromJsonString(webApiResponseJsonString, GeocodeWebApiResponse.class);
            SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson --- response:" + (geocodeWebApiResponse != null ? geocodeWebApiResponse.toString() : ""));

            if (geocodeWebApiResponse == null) {
                return AddressList;
            }

            SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - status:" + (geocodeWebApiResponse.getStatus() != null ? geocodeWebApiResponse.getStatus() : ""));
            // The status is lower-cased and trimmed before a case-insensitive match, so a value
            // such as " OK " counts as success.
            if (geocodeWebApiResponse.getStatus() != null &&
                    "ok".equalsIgnoreCase(geocodeWebApiResponse.getStatus().toLowerCase().trim())) {

                SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - status is good");
                if (geocodeWebApiResponse.getResults() != null && geocodeWebApiResponse.getResults().size() > 0) {
                    SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - getResults size greater than 0");

                    // Only the first result is used; any later results are ignored.
                    GeocodeWebApiResponse.Result results = geocodeWebApiResponse.getResults().get(0);
                    Address address = new Address(Locale.getDefault());

                    // Without geometry the Address still goes into the list, just with no latitude
                    // or longitude set.
                    if (results.getGeometry() != null && results.getGeometry().getLocation() != null) {
                        address.setLatitude(results.getGeometry().getLocation().getLat());
                        address.setLongitude(results.getGeometry().getLocation().getLng());
                    }

                    // The loop runs only when the list is non-empty and its first component is
                    // non-null. Each component is matched by its first type alone and contributes
                    // its short name, and a later component of the same type overwrites an earlier
                    // one.
                    if (results.getAddressComponents() != null && results.getAddressComponents().size() > 0 && results.getAddressComponents().get(0) != null) {
                        SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - getAddress_components exist");

                        for (GeocodeWebApiResponse.AddressComponent addressComponent : results.getAddressComponents()) {

                            if (addressComponent != null && addressComponent.getTypes() != null && addressComponent.getTypes().length != 0 && addressComponent.getTypes()[0] != null) {
                                if (addressComponent.getTypes()[0].equals("locality")) {
                                    address.setLocality(addressComponent.getShortName());
                                } else if (addressComponent.getTypes()[0].equals("administrative_area_level_1")) {
                                    address.setAdminArea(addressComponent.getShortName());
                                } else if (addressComponent.getTypes()[0].equals("administrative_area_level_2")) {
                                    address.setSubAdminArea(addressComponent.getShortName());
                                } else if (addressComponent.getTypes()[0].equals("postal_code")) {
                                    address.setPostalCode(addressComponent.getShortName());
                                }
                            }
                        }
                    }
                    AddressList.add(address);
                }
            } else if (geocodeWebApiResponse.getStatus() != null && geocodeWebApiResponse.getStatus().equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                // This exception is thrown and caught within this method, so a query limit ends in
                // an empty list and a printed stack trace, not an error for the caller.
                throw new LimitExceededException();
            }
        } catch (LimitExceededException ex) {
            ex.printStackTrace();
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - JSON Exception caught" + ex.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
            SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - Exception caught" + e.getClass().getName());
        }

        SessionManager.getInstance().logWs("GsiGeoCoder", "parseJson - END");
        return AddressList;
    }

    /**
     * Method used to get the address based on latitude and longitude
     *
     * @param latitude    the latitude from a location
     * @param longitude   the longitude from a location
     * @param fromUserLoc whether to request English results instead of the device language
     * @return the addresses found, or null if the response carried no data
     */
    public ArrayList<Address> reverseGeocode(double latitude, double longitude, boolean fromUserLoc) {

        ArrayList<Address> address = null;
        // The bounds are inclusive: 90 and -180 pass, while 90.1 throws IllegalArgumentException
        // before any request is made.
        if (latitude < -90 || latitude > 90) {
            throw new IllegalArgumentException("latitude == " + latitude);
        } else if (longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException("longitude == " + longitude);
        }

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/geocode/json");
        urlString.append("?sensor=true&latlng=");
        // Example: 40.5 and -74.25 give latlng=40.5,-74.25; with fromUserLoc false on a
        // Spanish-language device, the language parameter is es.
        urlString.append(latitude).append(',').append(longitude);
        urlString.append("&language=");
        urlString.append(fromUserLoc ? "en" : Locale.getDefault().getLanguage());

        VosUserConnectionRequest request = new VosUserConnectionRequest();
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(urlString.toString());
        // The timeout values are set on the base request before it is wrapped in the connection
        // request that HttpRequester sends.
        baseHttpRequest.setReadTimeout(333);
        baseHttpRequest.setConnectionTimeout(676);
        request.setBaseHttpRequest(baseHttpRequest);

        HttpResponseDetails response = HttpRequester.sendHttpRequest(request);
        // When no response comes back, data stays an empty string, so parseJson still runs on it;
        // null is returned only when the response reports null data.
        String data = "";
        if (response != null) {
            data = response.getResponseData();
        }

        if (data != null) {
            address = parseJson(data);
        }

        return address;
    }
}
