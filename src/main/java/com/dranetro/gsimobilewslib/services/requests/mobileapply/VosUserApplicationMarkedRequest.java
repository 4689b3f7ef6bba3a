package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * VosUserApplicationMarkedRequest
 * Extends the connection request to add placeholders for the Source and the ApplicationDataID
 * @see VosUserConnectionRequest
 *
 */
public class VosUserApplicationMarkedRequest extends VosUserConnectionRequest {

	/**
	 * Fixed version stamp for Java serialization. Keep it unchanged while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2722402203119571731L;
	/**
	 * Both keys are lower case. Source stays null and id stays -1 until their setters are called.
	 */
	@SerializedName("source")
	private String source;
	@SerializedName("id")
	private int id = -1;
	/**
	 * <b>getId</b>	returns the application Data ID
	 * @return int
	 */
	public int getId() {
		return id;
	}
	/**
	 * <b>getSource</b> Returns the application source name
	 * @return String
	 */
	public String getSource() {
		return source;
	}
	/**
	 * <b>setId</b>	Sets the application Data ID
	 * @param id int
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * <b>setSource</b> Sets the Application source name
	 * @param source String
	 */
	public void setSource(String source) {
		this.source = source;
	}
	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", source=" + source + ", id=" + id + "]";
	}
}
