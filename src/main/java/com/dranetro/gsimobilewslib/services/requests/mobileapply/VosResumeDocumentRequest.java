package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

/**
 * <b>VosResumeDocumentRequest</b> This is POJO for requesting a document by its ID.
 * <pre>
 * <b>METHODS</b>
 * setId	- Set the document ID as an integer
 * getId	- get the document ID
 * </pre>
 * @see VosUserConnectionRequest
 */
public class VosResumeDocumentRequest extends VosUserConnectionRequest {
	
	/**
	 * Holds -1 until setId is called, so a request built without an ID carries -1 rather than 0.
	 */
	private int id = -1;

	/**
	 * <b>getId</b>
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * <b>setId</b> Sets the document ID
	 * @param id int
	 */
	public void setId(int id) {
		this.id = id;
	}
	

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", id=" + id + "]";
	}
	

}
