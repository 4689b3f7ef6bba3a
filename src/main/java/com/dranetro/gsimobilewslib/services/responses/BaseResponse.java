/*
 * Holds the fields every service response shares, filled from two sources. Gson fills ksMessage
 * and applicationKilled from the "Message" and "AppMaintenance" keys, while the caller attaches
 * the HTTP details and the user's coordinates through setters after parsing. Subclasses in this
 * package read the protected fields directly in their own toString methods, and toJson nests the
 * JSON of the attached HttpResponseDetails and GeoCoordinates.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.google.gson.annotations.SerializedName;

/**
 * The BaseResponse class contains data common to all service responses.
 * This includes the local HTTP response, the user's geo coordinates,
 * an optional message from the remote service, and an application
 * maintenance flag.
 */

public class BaseResponse {

    /**
     * Transient, so Gson skips both this field and userLatLng; they stay null until
     * setHttpResponse or setUserLatLng is called.
     */
    protected transient HttpResponseDetails httpResponse;
    protected transient GeoCoordinates userLatLng;
    @SerializedName("Message")
    protected String ksMessage;
    @SerializedName("AppMaintenance")
    protected boolean applicationKilled;

    // General purpose tag field.
    private Object tag;

    public BaseResponse() {
        // Delegates so the defaults live in one constructor; when Gson builds a subclass through
        // its no-arg constructor, a reply without "Message" keeps ksMessage as the empty string
        // and applicationKilled as false.
        this(null);
    }

    public BaseResponse(HttpResponseDetails httpResponse) {
        this.httpResponse = httpResponse;
        this.ksMessage = "";
        this.userLatLng = null;
        this.applicationKilled = false;
        this.tag = null;
    }

    /*
     * Use the following 'get' and 'set' methods only.
     */

    public HttpResponseDetails getHttpResponse() {
        return httpResponse;
    }

    public String getKsMessage() {
        return ksMessage;
    }

    public Object getTag() {
        return tag;
    }

    public GeoCoordinates getUserLatLng() {
        return userLatLng;
    }

    public boolean isApplicationKilled() {
        return applicationKilled;
    }

    public void setApplicationKilled(boolean applicationKilled) {
        this.applicationKilled = applicationKilled;
    }

    public void setHttpResponse(HttpResponseDetails httpResponse) {
        this.httpResponse = httpResponse;
    }

    public void setKsMessage(String ksMessage) {
        this.ksMessage = ksMessage;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setUserLatLng(GeoCoordinates userLatLng) {
        this.userLatLng = userLatLng;
    }

    public String toJson() {
        // Each nested object comes from its own toJson method, and a null httpResponse or
        // userLatLng contributes no text after its key.
        return "{\"BaseHttpResponse\":" + (null != httpResponse ? httpResponse.toJson() : "") +
                ",\"geoCoordinates\":" + (null != userLatLng ? userLatLng.toJson() : "") +
                ",\"ksMessage\":\"" + ksMessage +
                "\",\"applicationKilled\":" + applicationKilled + "}";
    }

    @Override
    public String toString() {
        return getClass().getName() + "[baseHttpResponse=" + httpResponse
                + ", geoCoordinates=" + userLatLng + ", ksMessage="
                + ksMessage + ", applicationKilled=" + applicationKilled + "]";
    }
}
