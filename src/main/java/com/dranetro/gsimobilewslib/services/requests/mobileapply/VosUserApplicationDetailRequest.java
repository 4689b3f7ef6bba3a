package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * @FileName VosUserApplicationDetailRequest	This is the class for passing the sub-details required to
 * get a request for a User Seeker's Application details. It has one property:
 * <ul>
 * <li>id	- It contains the unique identifier reflecting the application in question
 * </ul>
 */
public class VosUserApplicationDetailRequest extends VosUserConnectionRequest implements Serializable {
	/**
	 * Fixed version stamp for Java serialization. Keep it unchanged while the field layout stays
	 * compatible, so stored instances can still be read.
	 */
	private static final long serialVersionUID = 2722402240019571731L;
	@SerializedName("id")
	private int id = -1;

	/**
	 * <b>getId</b>	Return the id value
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * <b>setId</b>	Sets the unique identifier 
	 * @param id int
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public String toJson() {
		// Writes the inherited connection fields and then adds the application id as the last
		// member. Null string fields are written as empty strings, and id stays -1 when setId was
		// never called.
		StringBuilder builder = new StringBuilder();
		builder.append("{\"BaseHttpRequest\":")
		.append(baseHttpRequest != null ? baseHttpRequest.toJson() : "null")
		.append(",\"AppName\":\"")
		.append(appName != null ? appName : "")
		.append("\",\"DebugData\":\"")
		.append(debugData != null ? debugData : "")
		.append("\",\"Sid\":\"")
		.append(sid != null ? sid : "")
		.append("\",\"SiteCode\":\"")
		.append(siteCode != null ? siteCode : "")
		.append("\",\"userCoordinates\":")
		.append(userLatLng)
		.append(",\"IsSystemResource\":")
		.append(systemResource)
		.append(",\"requestSource\":")
		.append(requestSource)
		.append(",\"RegisteredUser\":")
		.append(registeredUser)
		.append(",\"TAG\":")
		.append(tag instanceof String ? JSONObject.quote((String) tag) : tag)
		.append(",\"id\":")
		.append(id)
		.append("}");
		
		return builder.toString();
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", id=" + id + "]";
	}
}
