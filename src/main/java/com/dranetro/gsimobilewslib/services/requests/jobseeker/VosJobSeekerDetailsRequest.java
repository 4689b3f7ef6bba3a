package com.dranetro.gsimobilewslib.services.requests.jobseeker;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * @FileName VosJobSeekerDetailsRequest	This is the class for passing the sub-details required to
 * get a request for a JobSeeker's details. It has one property:
 * <ul>
 * <li>guid	- It contains the unique identifier reflecting the jobseeker in question.
 * </ul>
 */
public class VosJobSeekerDetailsRequest extends VosUserConnectionRequest {
	
	/**
	 * The JSON key is "logGuid" even though the accessors are named getGuid and setGuid, so Gson
	 * reads and writes this field under "logGuid".
	 */
	@SerializedName("logGuid")
	private String logGuid;	

	/**
	 * <b>getGuid</b> Return the guid value
	 * @return String
	 */
	public String getGuid() {
		return logGuid;
	}

	/**
	 * <b>setGuid</b>	Sets the Guid value
	 * @param logGuid
	 */
	public void setGuid(String logGuid) {
		this.logGuid = logGuid;
	}
	
	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userLocation=" + userLatLng + "logGuid=" + logGuid + "]";
	}
}
