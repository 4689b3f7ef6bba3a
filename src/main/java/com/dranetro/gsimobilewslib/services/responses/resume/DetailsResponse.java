/*
 * Holds one Resume2 details result and the connection request that produced it, on top of the
 * shared fields inherited from BaseResponse. Callers fill it through the setters and read the
 * result back with getDetails, and toString prints both its own and the inherited fields.
 */
package com.dranetro.gsimobilewslib.services.responses.resume;

import com.dranetro.gsimobilewslib.model.resume.Resume2;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

/**
 * Details POJO
 * 
 */

public class DetailsResponse extends BaseResponse {

	private Resume2 details = null;
	/**
	 * Marked transient, so serialization that honors the modifier leaves the request out, but
	 * toString still prints it.
	 */
	private transient VosUserConnectionRequest request = null;

	public DetailsResponse() {
	
	}

	/**
	 * @return the details
	 */
	public Resume2 getDetails() {
		return details;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(Resume2 details) {
		this.details = details;
	}

	/**
	 * Set request object
	 */
	public void setRequest(VosUserConnectionRequest request) {
		this.request = request;
	}

	/* (non-Javadoc)
	 * @see com.dranetro.gsimobilewslib.services.responses.BaseResponse#toString()
	 */
	@Override
	public String toString() {
		String retValue = getClass().getName() + "[" + 
			"baseHttpResponse=" + httpResponse + ", " + 
			"geoCoordinates=" + userLatLng + ", " + 
			"ksMessage=" + ksMessage + ", " + 
			"applicationKilled=" + applicationKilled + ", " + 
			"details=" + details + ", " + 
			"request=" + request+ "]";
		return retValue;
	}

}//EOC
