/*
 * A user request that carries a post body supplied by the caller. Being transient, postBody is
 * skipped by Java serialization and by Gson's default field mapping, while toString prints it next
 * to the masked password.
 */
package com.dranetro.gsimobilewslib.services.requests;

public class VosUserFeedbackRatingRequest extends VosUserRequest {
	
	private transient String postBody = null;
	
	public String getPostBody() {
		return postBody;
	}
	
	public void setPostBody(String post) {
		postBody = post;
	}
	
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", UserName=" + userName + ", Password=" + (password != null ? "********" : null) + ", dType=" + deviceType + ", clientVer=" + clientVersion + ", lang=" + language + ", deviceID=" + deviceId + ", strPostBody=" + postBody + "]";
	}
}
