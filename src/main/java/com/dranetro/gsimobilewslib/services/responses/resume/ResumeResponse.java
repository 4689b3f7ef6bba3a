/*
 * Wraps one Resume result and the connection request behind it, in addition to the inherited
 * BaseResponse fields. The setters fill it, getResume reads the resume back, and toString prints
 * every field, including the request.
 */
package com.dranetro.gsimobilewslib.services.responses.resume;

import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

/**
 * Resume POJO
 * 
 */

public class ResumeResponse extends BaseResponse {

	private Resume resume = null;
	/**
	 * Marked transient, so serialization that honors the modifier skips it; no getter exposes it,
	 * and only toString reads it.
	 */
	private transient VosUserConnectionRequest request = null;

	public ResumeResponse() {
	
	}

	/**
	 * @return the resume
	 */
	public Resume getResume() {
		return resume;
	}

	/**
	 * @param resume the resume to set
	 */
	public void setResume(Resume resume) {
		this.resume = resume;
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
			"resume=" + resume + ", " + 
			"request=" + request+ "]";
		return retValue;
	}

}//EOC
