/*
 * A login request that builds the JSON login body from the user's credentials and device details,
 * optionally adding a date stamp or debug text and the device RAM. Because ram and dateStamp are
 * transient, Java serialization and Gson's default mapping skip them, and getLoginBody is where
 * they are written. guid is annotated for Gson but is not written into that body.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.google.gson.annotations.SerializedName;

public class VosUserLoginRequest extends VosUserRequest {
	
	protected transient String ram = null;
	@SerializedName("Guid")
	private String guid = null;
	protected transient String dateStamp = null;
	
	public String getDateStamp() {
		return dateStamp;
	}
	
	public String getGuid() {
		return guid;
	}
	
	/**
	 * User name and password go through EscapeUtils.removeForAttributes; the other fields are
	 * trimmed, and null becomes an empty string. DebugData takes the trimmed dateStamp when it is
	 * non-blank, otherwise the trimmed debugData, and the key is left out when both are blank.
	 * DeviceRam is added only when ram is non-blank, and it is written untrimmed.
	 */
	public String getLoginBody() {
		StringBuilder body = new StringBuilder();
		
		body.append("{");
		body.append("\"UserName\":\"").append(EscapeUtils.removeForAttributes(userName)).append("\",");
		body.append("\"Password\":\"").append(EscapeUtils.removeForAttributes(password)).append("\",");
		body.append("\"AppName\":\"").append((appName != null ? appName.trim() : "")).append("\",");
		body.append("\"ClientVersion\":\"").append((clientVersion != null ? clientVersion.trim() : "")).append("\",");
		body.append("\"DeviceType\":\"").append((deviceType != null ? deviceType.trim() : "")).append("\",");
		body.append("\"DeviceID\":\"").append((deviceId != null ? deviceId.trim() : "")).append("\",");
		body.append("\"Language\":\"").append((language != null ? language.trim() : "")).append("\"");
		
		if (dateStamp != null && !"".equals(dateStamp.trim())) {
			body.append(",\"DebugData\":\"").append(dateStamp.trim()).append("\"");
		} else if (debugData != null && !"".equals(debugData.trim())) {
			body.append(",\"DebugData\":\"").append(debugData.trim()).append("\"");
		}
		
		if (ram != null && !"".equals(ram.trim())) {
			body.append(",\"DeviceRam\":\"").append(ram).append("\"");
		}
		
		body.append("}");
		
		return body.toString();
	}
	
	public String getRAM() {
		return ram;
	}
	
	public void setDateStamp(String date) {
		dateStamp = date;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public void setRAM(String ram) {
		this.ram = ram;
	}
	
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", UserName=" + userName + ", Password=" + (password != null ? "********" : null) + ", dType=" + deviceType + ", clientVer=" + clientVersion + ", lang=" + language + ", deviceID=" + deviceId + ", strRegistrationDateStamp=" + dateStamp + ", strDeviceRam=" + ram + ", strGuid=" + guid + "]";
	}
}
