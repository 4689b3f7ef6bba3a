/*
 * Wraps the list of ResumeTemplate entries returned for a request, together with that request, in
 * addition to the inherited BaseResponse fields. Both have getters and setters, and toString
 * prints everything, using the list's own element-by-element rendering.
 */
package com.dranetro.gsimobilewslib.services.responses.resume;

import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;

/**
 * Templates POJO
 * 
 */

public class TemplatesResponse extends BaseResponse {

	/**
	 * Not transient, unlike the request in the details and resume responses, so serialization that
	 * walks fields includes it.
	 */
	private VosUserConnectionRequest request = null;
	private ArrayList<ResumeTemplate> templates = null;

	public TemplatesResponse() {
	
	}

	/**
	 * @return the request
	 */
	public VosUserConnectionRequest getRequest() {
		return request;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(VosUserConnectionRequest request) {
		this.request = request;
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show up
	 * here; null is accepted.
	 */
	public void setTemplates(ArrayList<ResumeTemplate> templates) {
		this.templates = templates;
	}
	
	public ArrayList<ResumeTemplate> getTemplates() {
		return templates;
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
			"request=" + request + ", " + 
			"templates=" + templates + "]";
		return retValue;
	}

}//EOC
