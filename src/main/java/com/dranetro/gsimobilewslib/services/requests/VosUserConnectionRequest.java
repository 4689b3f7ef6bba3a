/*
 * A base request holding the per-connection values that every request type here shares: app name,
 * session id, site code, debug text, the user's coordinates, the source and user flags, an
 * optional wrapped BaseHttpRequest and a free-form tag. Subclasses add their own fields and reuse
 * these in their toString and body builders. toJson writes all of them into one JSON object by
 * string concatenation.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

public class VosUserConnectionRequest implements Serializable {
	
	private static long serialVersionUID = 14501234;
	
	@SerializedName("AppName")
	protected String appName = null;
	
	protected boolean systemResource = false;
	protected boolean registeredUser = false;
	
	protected int requestSource = 0;
	
	/**
	 * An arbitrary object the caller can attach; toJson quotes it only when it is a String and
	 * otherwise writes its toString text.
	 */
	protected Object tag = null;
	
	protected String debugData = null;
	protected String sid = null;
	protected String siteCode = null;
	
	protected BaseHttpRequest baseHttpRequest = null;
	
	protected GeoCoordinates userLatLng = null;
	
	public VosUserConnectionRequest() {}
	
	/**
	 * Wraps an existing HTTP request, whose own toJson output toJson nests under
	 * "BaseHttpRequest".
	 */
	public VosUserConnectionRequest(final BaseHttpRequest request) {
		baseHttpRequest = request;
	}

	public String getAppName() {
		return appName;
	}
	
	public BaseHttpRequest getBaseHttpRequest() {
		return baseHttpRequest;
	}
	
	public String getDebugData() {
		return debugData;
	}
	
	public int getRequestSource() {
		return requestSource;
	}
	
	public String getSid() {
		return sid;
	}
	
	public String getSiteCode() {
		return siteCode;
	}
	
	public Object getTag() {
		return tag;
	}
	
	public GeoCoordinates getUserLatLng() {
		return userLatLng;
	}

	public boolean isRegisteredUser() {
		return registeredUser;
	}

	public boolean isSystemResource() {
		return systemResource;
	}
	
	public void setAppName(String app) {
		this.appName = app;
	}

	public void setAsRegisteredUser(boolean isRegistered) {
		registeredUser = isRegistered;
	}

	public void setAsSystemResource(boolean isSystem) {
		systemResource = isSystem;
	}
	
	public void setBaseHttpRequest(BaseHttpRequest request) {
		baseHttpRequest = request;
	}
	
	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}
	
	public void setRequestSource(int source) {
		this.requestSource = source;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}
	
	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public void setUserLatLng(GeoCoordinates coords) {
		userLatLng = coords;
	}
	
	/**
	 * Builds the JSON by hand: null strings become empty strings, and a missing baseHttpRequest or
	 * null userLatLng becomes the literal null. Otherwise userLatLng contributes its toString
	 * text. Only a String tag goes through JSONObject.quote, which adds quotes and escapes; the
	 * other strings go between quotes as they are. A tag of Integer 7 is written as 7.
	 */
	public String toJson() {
		return "{\"BaseHttpRequest\":" + (baseHttpRequest != null ? baseHttpRequest.toJson() : "null") + ",\"AppName\":\"" + (appName != null ? appName : "") + "\",\"DebugData\":\"" + (debugData != null ? debugData : "") + "\",\"Sid\":\"" + (sid != null ? sid : "") + "\",\"SiteCode\":\"" + (siteCode != null ? siteCode : "") + "\",\"userCoordinates\":" + userLatLng + ",\"IsSystemResource\":" + systemResource + ",\"requestSource\":" + requestSource + ",\"RegisteredUser\":" + registeredUser + ",\"TAG\":" + (tag instanceof String ? JSONObject.quote((String) tag) : tag) + "}";
	}
	
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", bIsSystemResource=" + systemResource + ", requestSource=" + requestSource + ", bRegisteredUser=" + registeredUser + ", TAG=" + tag + "]";
	}
}
