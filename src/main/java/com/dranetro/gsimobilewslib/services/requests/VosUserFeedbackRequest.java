/*
 * A user feedback request that adds a category, comment, reply flag and contact email to the
 * device and user fields, and builds the JSON body for them in getPostBody.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.google.gson.annotations.SerializedName;

public class VosUserFeedbackRequest extends VosUserRequest {
	
	@SerializedName("FeedbackCategory")
	protected String feedbackCategory = null;
	@SerializedName("ReplyRequest")
	protected boolean replyRequest = false;
	@SerializedName("Comment")
	protected String comment = null;
	@SerializedName("UserEmail")
	protected String userEmail = null;
	
	public String getComment() {
		return comment;
	}
	
	public String getFeedbackCategory() {
		return feedbackCategory;
	}
	
	/**
	 * Builds the JSON by hand from the app and device fields plus the feedback fields. Null values
	 * become empty strings, and only the comment passes through EscapeUtils.escapeForScript; the
	 * other values go in as they are. ReplyRequest is written as the quoted string "true" or
	 * "false", not as a JSON boolean. Session fields, coordinates, user name and password are not
	 * included.
	 */
	public String getPostBody() {
		return "{\"AppName\":\"" + (appName != null ? appName : "") + "\",\"ClientVersion\":\"" + (clientVersion != null ? clientVersion : "") + "\",\"DeviceType\":\"" + (deviceType != null ? deviceType : "") + "\",\"DeviceID\":\"" + (deviceId != null ? deviceId : "") + "\",\"Language\":\"" + (language != null ? language : "") + "\",\"UserEmail\":\"" + (userEmail != null ? userEmail : "") + "\",\"FeedbackCategory\":\"" + (feedbackCategory != null ? feedbackCategory : "") + "\",\"Comment\":\"" + EscapeUtils.escapeForScript(comment, false) + "\",\"ReplyRequest\":\"" + replyRequest + "\"}";
	}
	
	public boolean getReplyRequest() {
		return replyRequest;
	}
	
	public String getUserEmail() {
		return userEmail;
	}
	
	public void setComment(String feedback) {
		comment = feedback;
	}
	
	public void setFeedbackCategory(String category) {
		feedbackCategory = category;
	}
	
	public void setReplyRequest(boolean reply) {
		replyRequest = reply;
	}
	
	public void setUserEmail(String email) {
		userEmail = email;
	}
	
	/**
	 * Shows the password only as asterisks when it is set, and as null otherwise.
	 */
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", UserName=" + userName + ", Password=" + (password != null ? "********" : null) + ", dType=" + deviceType + ", clientVer=" + clientVersion + ", lang=" + language + ", deviceID=" + deviceId + ", strFeedbackCategory=" + feedbackCategory + ", replyRequest=" + replyRequest + ", Comment=" + comment + ", strUserEmail=" + userEmail + "]";
	}
}
