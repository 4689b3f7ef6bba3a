package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * VosUserCreateLetterRequest	Object used as a POST body to create/modify a letter. The fields set are:
 * ID	- Integer identifier for the letter to update. A -1 is sent as 0
 * Name	- The user assigned name for the letter
 * Body	- The letter's content
 *
 */
public class VosUserCreateLetterRequest extends VosUserConnectionRequest {
	
	/**
	 * The -1 default stands for no letter ID. getPostBody sends it as 0, but serializing the
	 * object through Gson directly sends -1 unchanged.
	 */
	@SerializedName("ID")
	private int id = -1;
	
	@SerializedName("Name")
	private String name = "";
	
	@SerializedName("Body")
	private String body = "";
	
	/**
	 * <b>getBody<b>	Returns the body of the letter
	 * @return string
	 */
	public String getBody() {
		return body;
	}
	
	/**
	 * <b>getId<b>	Returns the identifier for the letter
	 * @return int
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * <b>getName<b>	Returns the user assigned name for the letter
	 * @return string
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * <b>getPostBody<b>	Returns the POST body used to update or create a letter
	 * @return string
	 */
	public String getPostBody() {
		StringBuilder builder = new StringBuilder();
		
		// Only -1 is mapped to 0, and any other ID, including other negatives, goes out unchanged.
		// A null name or body becomes "". For example, a new request named "Intro" gives
		// {"ID":0,"Name":"Intro","Body":""}.
		builder.append("{")
			.append("\"ID\":")
			.append(id != -1 ? id : 0)
			.append(",\"Name\":\"")
			.append(name != null ? name : "")
			.append("\",\"Body\":\"")
			.append(body != null ? body : "")
			.append("\"}");
		
		return builder.toString();
	}
	
	/**
	 * <b>setBody</b> Sets the body parameter of the letter
	 * @param body
	 */
	public void setBody(String body) {
		this.body = body;
	}
	
	/**
	 * <b>setId</b> Sets the identifier for the letter
	 * @param id	- int identifier for the letter
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * <b>setName</b> Sets the user assigned name
	 * @param name	String
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", name=" + name + ", body=" + body + ", id=" + id + "]";
	}
}
