package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import java.util.ArrayList;

/**
 * The SearchRequestsResponse holds a list of saved job search requests.
 */
public class SearchRequestsResponse extends BaseResponse {

	/**
	 * No SerializedName, so Gson uses the key "requests" for this list. The singular request below
	 * is transient and never part of the JSON.
	 */
	private ArrayList<VosJobSearchRequest> requests = null;
	private transient VosUserConnectionRequest request = null;

    /*
     * Use the following 'get' methods to access response data.
     */

    public VosUserConnectionRequest getRequest() {
        return request;
    }

    /*
     * Use the following 'set' methods to update response data in this object.
     */

    public void setRequest(VosUserConnectionRequest request) {
        this.request = request;
    }

	public void setRequests(ArrayList<VosJobSearchRequest> requests) {
		this.requests = requests;
	}

	/**
	 * Null until setRequests is called or a "requests" key is read.
	 */
	public ArrayList<VosJobSearchRequest> getRequests() {
		return requests;
	}

	public String toString() {
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
				+ ", applicationKilled=" + applicationKilled + ", request="
				+ request + ", requests=" + requests + "]";
	}

}
