/*
 * Mirrors the JSON body of a geocoding web service reply so Gson can fill it: a status string and
 * a list of results. Each result carries address components, a formatted address, a place id, type
 * tags and a geometry. A Geometry nests a location point plus bounds and viewport boxes, each
 * built from two Coordinates. The nested classes are inner, not static, so every instance keeps a
 * reference to an enclosing GeocodeWebApiResponse. Callers read the status, then walk the results
 * to a Geometry location or to address component short names and types.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeocodeWebApiResponse {

    /**
     * Lists the status words a reply can carry, but status itself is kept as a raw String, so
     * compare it with a constant's name(); for example, Status.OK.name() gives "OK".
     */
    public enum Status {
        OK, ZERO_RESULTS, OVER_QUERY_LIMIT, REQUEST_DENIED, INVALID_REQUEST;
    };

    @SerializedName("results")
    private ArrayList<Result> results = null;

    public ArrayList<Result> getResults() {
        return results;
    }

    @SerializedName("status")
    private String status = null;

    public String getStatus() {
        return status;
    }

    public class Result {

        @SerializedName("address_components")
        private ArrayList<AddressComponent> addressComponents = null;

        public ArrayList<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        @SerializedName("formatted_address")
        private String formattedAddress = null;

        @SerializedName("geometry")
        private Geometry geometry = null;

        public Geometry getGeometry() {
            return geometry;
        }

        @SerializedName("place_id")
        private String placeId = null;

        @SerializedName("types")
        private String[] types = null;

        @Override
        public String toString() {
            return getClass().getName() + "[addressComponents=" + addressComponents
                    + ", strFormattedAddress=" + formattedAddress + ", geometry="
                    + geometry + ", strPlaceId=" + placeId + ", types="
                    + types + "]";
        }

    }

    /**
     * Each component pairs a long and a short name with type tags. Only shortName and types have
     * getters, so longName is visible only through toString.
     */
    public class AddressComponent {


        @SerializedName("long_name")
        private String longName = null;

        @SerializedName("short_name")
        private String shortName = null;
        
        @SerializedName("types")
        private String[] types = null;

        public String[] getTypes() {
            return types;
        }

        public String getShortName() {
            return shortName;
        }

        public String toString() {
            return getClass().getName() + "[strLongName=" + longName
                    + ", strShortName=" + shortName
                    + ", addressTypes=" + types + "]";
        }

    }

    public class Bounds {

        @SerializedName("southwest")
        private Coordinates southwest = null;

        @SerializedName("northeast")
        private Coordinates northeast = null;

        public String toString() {
            return getClass().getName() + "[southWest="
                    + southwest + ", northEast=" + northeast + "]";
        }

    }

    public class Geometry {

        @SerializedName("bounds")
        private Bounds bounds = null;

        @SerializedName("location")
        private Coordinates location;

        public Coordinates getLocation() {
            return location;
        }

        @SerializedName("location_type")
        private String locationType = null;

        @SerializedName("viewport")
        private Bounds viewport = null;

        public String toString() {
            return getClass().getName() + "[bounds=" + bounds
                    + ", location=" + location + ", strLocationType="
                    + locationType + ", viewport=" + viewport + "]";
        }

    }

    public class Coordinates {

        /**
         * As primitive doubles, lat and lng are 0.0 when their keys are missing, and that cannot
         * be told apart from a real zero coordinate.
         */
        @SerializedName("lat")
        private double lat;

        public double getLat() {
            return lat;
        }

        @SerializedName("lng")
        private double lng;

        public double getLng() {
            return lng;
        }

        @Override
        public String toString() {
            return getClass().getName() + "[strLatitude="
                    + lat + ", strLongitude="
                    + lng + "]";
        }

    }

    public String toString() {
        return getClass().getName() + "[result="
                + results + ", status=" + status
                + "]";
    }

}
