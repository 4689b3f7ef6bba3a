/*
 * Adds a user name and password, serialized as UserName and Password, on top of the device fields;
 * the login and feedback requests extend it.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.google.gson.annotations.SerializedName;

public class VosUserRequest extends VosUserServiceRequest {
	
	@SerializedName("UserName")
	protected String userName = null;
	@SerializedName("Password")
	protected String password = null;
	
	public String getPassword() {
		return password;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setUserName(String username) {
		this.userName = username;
	}
	
	/**
	 * Writes asterisks in place of a set password and null when none is set, so the password text
	 * itself is never printed.
	 */
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", dType=" + deviceType + ", clientVer=" + clientVersion + ", lang=" + language + ", deviceID=" + deviceId + ", UserName=" + userName + ", Password=" + (password != null ? "********" : null) + "]";
	}
}
