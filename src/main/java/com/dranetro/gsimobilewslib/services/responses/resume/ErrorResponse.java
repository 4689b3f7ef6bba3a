package com.dranetro.gsimobilewslib.services.responses.resume;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

/**
 * POJO for VOS User Error Response
 * 
 */

public class ErrorResponse extends BaseResponse {

	/**
	 * Stays -1 until setErrorId is called.
	 */
	protected int errorId = -1;
	protected String errorMessage = null;
	/**
	 * request and status are transient, so serialization leaves them out of the payload.
	 */
	private transient VosUserConnectionRequest request = null;
	protected transient int status = -1;


	public ErrorResponse() {
		super();
		// This runs after the field initializer, so a constructed instance always starts with
		// status 0, not -1.
		status = 0;
	}

	/**
	 * @return the errorId
	 */
	public int getErrorId() {
		return errorId;
	}

	/**
	 * @param errorId the errorId to set
	 */
	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(VosUserConnectionRequest request) {
		this.request = request;
	}

	/**
	 * @param strErrorMessage the error message to set
	 */
	public void setErrorMessage(String strErrorMessage) {
		this.errorMessage = strErrorMessage;
	}

	/**
	 * @return the request
	 */
	public VosUserConnectionRequest getRequest() {
		return request;
	}
	
	/* (non-Javadoc)
	 * @see com.dranetro.gsimobilewslib.services.responses.BaseResponse#toString()
	 */
	@Override
	public String toString() {
		// The labels errorID and strErrorMessage differ from the field names errorId and
		// errorMessage.
		String retValue = getClass().getName() + "[" + 
			"baseHttpResponse=" + httpResponse + ", " + 
			"geoCoordinates=" + userLatLng + ", " + 
			"ksMessage=" + ksMessage + ", " + 
			"applicationKilled=" + applicationKilled + ", " + 
			"errorID=" + errorId + ", " + 
			"strErrorMessage=" + errorMessage + ", " + 
			"request=" + request+ "]";
		return retValue;
	}

}//EOC
