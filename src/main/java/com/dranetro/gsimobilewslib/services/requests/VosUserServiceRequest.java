/*
 * Adds the client version, device type, device id and language to the connection fields, each with
 * a Gson key name. Subclasses read these protected fields directly when they build login and
 * feedback bodies.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.google.gson.annotations.SerializedName;

public class VosUserServiceRequest extends VosUserConnectionRequest {
	
	@SerializedName("ClientVersion")
	protected String clientVersion = null;
	@SerializedName("DeviceType")
	protected String deviceType = null;
	@SerializedName("DeviceID")
	protected String deviceId = null;
	@SerializedName("Language")
	protected String language = null;
	
	public String getClientVersion() {
		return clientVersion;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getDeviceType() {
		return deviceType;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * Adds the four device fields to the parent's dump; the system-resource flag, request source,
	 * registered-user flag and tag are not printed here.
	 */
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", dType=" + deviceType + ", clientVer=" + clientVersion + ", lang=" + language + ", deviceID=" + deviceId + "]";
	}
}
