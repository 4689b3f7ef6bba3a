package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

/**
 * This response holds a URL to load for a given service type.
 */

public class ServiceUrlResponse extends BaseResponse {

	/**
	 * request is transient. urlToLoad and serviceType are not annotated, so Gson uses those field
	 * names as keys.
	 */
	protected transient VosUserConnectionRequest request = null;
	private String urlToLoad = null;
	/**
	 * Stays 0 until setServiceType runs.
	 */
	private int serviceType = 0;

	/*
	 * Use the following 'get' methods to access response data.
	 */

	public String getUrlToLoad() {
		return urlToLoad;
	}

	/*
	 * Use the following 'set' methods to update response data in this object.
	 */

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setUrlToLoad(String strUrlToLoad) {
		this.urlToLoad = strUrlToLoad;
	}

	public String toString() {
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
                + ", applicationKilled=" + applicationKilled + ", mRequest="
				+ request + ", serviceType" + serviceType + ", strUrlToLoad"
				+ urlToLoad + "]";
	}

}
