/*
 * Carries a list of OfficeHeader search results together with the connection request that produced
 * it.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import java.util.ArrayList;

/**
 * The SearchResultsResponse holds a list of office search results.
 */

public class SearchResultsResponse extends BaseResponse {

    /**
     * Not transient, unlike request, so Gson includes the list when this object is serialized or
     * parsed; it stays null until set.
     */
    private ArrayList<OfficeHeader> searchResults = null;
    /**
     * Protected rather than private, so subclasses can read the request directly, and transient
     * keeps it out of JSON.
     */
    protected transient VosUserConnectionRequest request = null;

    public VosUserConnectionRequest getRequest() {
        return request;
    }

    public void setRequest(VosUserConnectionRequest request) {
        this.request = request;
    }

    public void setSearchResults(ArrayList<OfficeHeader> searchResults) {
        this.searchResults = searchResults;
    }

    public ArrayList<OfficeHeader> getSearchResults() {
        return searchResults;
    }

    public String toString() {
        return getClass().getName() + "[baseHttpResponse=" + httpResponse
                + ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
                + ", applicationKilled=" + applicationKilled + ", mRequest="
                + request + ", searchResults=" + searchResults + "]";
    }

}
