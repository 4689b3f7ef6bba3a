/*
 * Carries an EmployerInfo result and the request that asked for it, and renders itself either as a
 * hand-built JSON string or as a debug string. toJson writes the four inherited BaseResponse
 * fields first, then info and request, each by calling the nested object's own toJson.
 */
package com.dranetro.gsimobilewslib.services.responses.resume;

import com.dranetro.gsimobilewslib.model.employer.EmployerInfo;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.io.Serializable;

/**
 * POJO for employer info response
 * 
 */

public class EmployerInfoResponse extends BaseResponse implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable across rebuilds, as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 13915L;
	
	private EmployerInfo info = null;
	/**
	 * Not transient, so Java serialization includes it along with info.
	 */
	private VosUserConnectionRequest request = null;
	
	public EmployerInfoResponse() {
	
	}

	/**
	 * @return the employer info
	 */
	public EmployerInfo getEmployerInfo() {
		return info;
	}

	/**
	 * @return the request
	 */
	public VosUserConnectionRequest getRequest() {
		return request;
	}

	/**
	 * @param info the employer info to set
	 */
	public void setEmployerInfo(EmployerInfo info) {
		this.info = info;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(VosUserConnectionRequest request) {
		this.request = request;
	}
	
	/**
	 * Translate object to JSON format
	 * @return
	 */
	@Override
	public String toJson() {
		
		StringBuilder json = new StringBuilder();
		
		json.append("{");
		
		// A null nested object writes nothing after the colon, so with httpResponse null the
		// output starts {"BaseHttpResponse":, and geoCoordinates, info and request follow the same
		// rule.
		json.append("\"BaseHttpResponse\":"+ ((httpResponse != null) ? httpResponse.toJson() : ""));
		json.append(",");

		json.append("\"geoCoordinates\":"+ ((userLatLng != null) ? userLatLng.toJson() : ""));
		json.append(",");
		
		// The message goes between quotes as given, and null becomes the empty string, giving
		// "ksMessage":"".
		json.append("\"ksMessage\":\""+ ((ksMessage != null) ? ksMessage : ""));
		json.append("\",");
		
		json.append("\"applicationKilled\":"+applicationKilled);
		json.append(",");
		
		json.append("\"info\":"+ ((info != null) ? info.toJson() : ""));
		json.append(",");

		json.append("\"request\":"+ ((request != null) ? request.toJson() : ""));
		
		json.append("}");
		
		return json.toString();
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
			"info=" + info + ", " + 
			"request=" + request+ "]";
		return retValue;
	}

}//EOC
