/*
 * Collects the location parts of a search, fills them either from a reverse-geocoded Address or
 * through setters, and turns them into a short display label. hasLocation and getLocationLabel
 * both go through isSet, so a null field and a whitespace-only field both count as missing.
 */
package com.dranetro.common.model.location;

import android.location.Address;

import java.io.Serializable;

/**
 * The location fields of a search: city, county, state (its code), region (the state's full name)
 * and zip.
 */
public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 232978039402L;

    protected String city = null;
    protected String county = null;
    protected String region = null;
    protected String state = null;
    protected String zip = null;

    public AddressInfo() {
    }

    /**
     * Takes locality, sub-admin area, admin area and postal code of the result's address; a
     * missing address leaves every field null.
     */
    public AddressInfo(AddressResult result) {
        // This constructor never sets region, so getLocationLabel(true) on such an object falls
        // back to the state.
        Address address = result != null ? result.getAddress() : null;
        if (address != null) {
            this.city = address.getLocality();
            this.county = address.getSubAdminArea();
            // The admin area goes into state, not region, in whatever form the geocoder returns
            // it.
            this.state = address.getAdminArea();
            this.zip = address.getPostalCode();
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * True when any of state, city, county or zip is filled in.
     */
    public boolean hasLocation() {
        // Region is not checked, so an object that has only region set reports no location.
        return isSet(state) || isSet(city) || isSet(county) || isSet(zip);
    }

    /**
     * The most specific place (zip, city, then county) and the state, e.g. "Tampa, FL"; with
     * properName the region stands in for the state code when it is known.
     */
    public String getLocationLabel(boolean properName) {
        // Example: region "Florida", state "FL" and properName true give "Florida"; properName
        // false, or a blank region, gives "FL"; if both are blank the result is "".
        String stateText = properName && isSet(region) ? region.trim() : isSet(state) ? state.trim() : "";
        // Only one place part is used: with zip "33602" and city "Tampa" the place is "33602".
        String place = isSet(zip) ? zip.trim() : isSet(city) ? city.trim() : isSet(county) ? county.trim() : "";
        if (place.length() > 0 && stateText.length() > 0) {
            return place + ", " + stateText;
        }
        // When one side is empty the other is returned alone, and when both are empty the result
        // is an empty string, never null.
        return place.length() > 0 ? place : stateText;
    }

    private static boolean isSet(String value) {
        return value != null && !"".equals(value.trim());
    }

    @Override
    public String toString() {
        return getClass().getName() + "[city=" + city + ", county=" + county + ", state=" + state
                + ", region=" + region + ", zip=" + zip + "]";
    }
}
