/*
 * Holds the outcome of a user login. Gson fills the status flag, messages, session id, scan card
 * id, user type, dump flag and guid from the service JSON. The caller adds the request, the
 * registration and logout flags, and any custom content. resolveAuthId classifies a failure by
 * scanning the raw HTTP body in the inherited httpResponse, so it must run after setHttpResponse.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse extends BaseResponse {

	@SerializedName("Status")
	private boolean status = false;

	@SerializedName("Messages")
	private ArrayList<String> messages = null;

	/**
	 * Starts as the empty string rather than null, unlike the other string fields here.
	 */
	@SerializedName("Sid")
	private String sid = "";

	@SerializedName("ScanCardId")
	private String scanCardId = null;

	@SerializedName("UserType")
	private String userType = null;

	@SerializedName("DumpUser")
	private boolean dumpUser = false;

	@SerializedName("Guid")
	private String guid = null;

	private transient boolean registeredUser = false;
	private transient boolean loggedOut = false;
	private transient String customContent = null;

	/**
	 * Stays -1 unless resolveAuthId finds a phrase. Unlike the other local fields, it is neither
	 * transient nor annotated, so Gson treats it as an ordinary field.
	 */
	private int authId = -1;
	private transient VosUserLoginRequest request = null;

	/*
	 * Use the following 'get' methods to access response data.
	 */

	public String getCustomContent() {
		return customContent;
	}

	/*
	 * Use the following 'set' methods to update response data in this object.
	 */

	public void setRequest(VosUserLoginRequest request) {
		this.request = request;
	}

	/**
	 * Takes a Boolean and unboxes it, so passing null throws a NullPointerException.
	 */
	public void setStatus(Boolean status) {
		this.status = status;
	}

	public void setCustomContent(String customContent) {
		this.customContent = customContent;
	}

	public void setMessages(ArrayList<String> messages) {
		this.messages = messages;
	}

	public void setLoggedOut(boolean loggedOut) {
		this.loggedOut = loggedOut;
	}

	public boolean isRegisteredUser() {
		return registeredUser;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setRegisteredUser(boolean registeredUser) {
		this.registeredUser = registeredUser;
	}

	public String getSid() {
		return sid;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setDumpUser(boolean dumpUser) {
		this.dumpUser = dumpUser;
	}

	public String getUserType() {
		return userType;
	}

	public void setScanCardId(String scanCardId) {
		this.scanCardId = scanCardId;
	}

	public String getScanCardId() {
		return scanCardId;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getGuid() {
		return guid;
	}

	public boolean isDumpUser() {
		return dumpUser;
	}

	public int getAuthId() {
		return authId;
	}

	// Sets authId to the index of the first known failure phrase found in the response data.
	public void resolveAuthId() {
		// Returns without touching authId when there is no response, no body, or a body that is
		// blank after trimming.
		if(null == httpResponse || null == httpResponse.getResponseData() || "".equals(httpResponse.getResponseData().trim()))
			return;

		String[] lowTips = new String[]{
				"login not found",
						"password does not match",
						"password expired",
						"your password is not valid",
						"need case participation verification",
						"locked out user"};
		// Lowercasing the body makes the match case-insensitive, since the phrases are already
		// lower case.
		String s = httpResponse.getResponseData().toLowerCase();
		for(int i=0; lowTips!=null && i<lowTips.length; i++) {
			if(lowTips[i]!=null && !"".equals(lowTips[i].trim()) && s.contains(lowTips[i].trim())) {
				// The first phrase in array order wins. A body reading "Password Expired; locked
				// out user" becomes "password expired; locked out user", matches index 2 first,
				// and sets authId to 2. A later call that finds nothing leaves the earlier value
				// in place.
				authId = i;
				break;
			}
		}
	}

	public String toString() {
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage
				+ ", AppMaintenance=" + applicationKilled + ", request="
				+ request + ", status=" + status + ", messages=" + messages
				+ ", bRegisteredUser=" + registeredUser + ", bLoggedOut="
				+ loggedOut + ", Sid=" + sid + ", strUserType=" + userType
				+ ", strScanCardId=" + scanCardId + ", strGuid=" + guid
				+ ", strCustomContent=" + customContent + ", bDumpUser="
				+ dumpUser + ", authId=" + authId + "]";
	}

}
