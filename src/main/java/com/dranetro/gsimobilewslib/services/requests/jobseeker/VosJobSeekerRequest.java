package com.dranetro.gsimobilewslib.services.requests.jobseeker;

import com.dranetro.gsimobilewslib.services.requests.VosSearchAreaRequest;
import com.dranetro.gsimobilewslib.util.EscapeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * @FileName VosJobSeekerRequest	This is the class for passing the sub-details required to
 * get a request for JobSeeker Listings. It has these properties:
 * <ul>
 * <li>keywords	- If provided, the words used to filter the matches
 * <li>sinceDate	- Since Date used to filter the data
 * </ul>
 * It also inherits VosSearchAreaRequest to get the location fields (city, state, zip)
 */
public class VosJobSeekerRequest extends VosSearchAreaRequest {
	/**
	 * Both filters default to the empty string, so a request left untouched still carries empty
	 * "SinceDate" and "Keywords" values instead of nulls.
	 */
	@SerializedName("SinceDate")
	private String sinceDate = "";
	@SerializedName("Keywords")
	private String keywords = "";
	
	/**
	 * <b>getBody<b>	Returns the JobSeeker Request parameters as a formatable json body
	 * @return string
	 */
	public String getBody() {
		// Every field is written as a string, and a null becomes "". County and radius from the
		// parent are not part of this body. For example, keywords "nurse" with the other four
		// fields null gives {"SinceDate":"","Keywords":"nurse","City":"","State":"","Zip":""}.
		StringBuilder builder = new StringBuilder();
		
		builder.append("{\"SinceDate\":\"")
			.append(EscapeUtils.escapeJson(sinceDate != null ? sinceDate : "", false))
			.append("\",\"Keywords\":\"")
			.append(EscapeUtils.escapeJson(keywords != null ? keywords : "", false))
			.append("\",\"City\":\"")
			.append(EscapeUtils.escapeJson(city != null ? city : "", false))
			.append("\",\"State\":\"")
			.append(EscapeUtils.escapeJson(state != null ? state : "", false))
			.append("\",\"Zip\":\"")
			.append(EscapeUtils.escapeJson(zip != null ? zip : "", false))
			.append("\"}");
		
		return builder.toString();
	}
	
	/**
	 * <b>getKeywords</b> Return the keywords value
	 * @return String
	 */
	public String getKeywords() {
		return keywords;
	}
	
	/**
	 * <b>getSinceDate</b>Return the sinceDate phrase parameter
	 * @return String
	 */
	public String getSinceDate() {
		return sinceDate;
	}
	
	/**
	 * <b>setKeywords</b> Sets the keywords phrase parameter
	 * @param keywords String
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	/**
	 * <b>setSinceDate</b> Sets the SinceDate parameter used to filter the results
	 * @param sinceDate String
	 */
	public void setSinceDate(String sinceDate) {
		this.sinceDate = sinceDate;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", strCity=" + city + ", county=" + county
				+ ", strState=" + state + ", strZip=" + zip + ", radius=" + radius + ", strSinceDate="
				+ sinceDate + ", keywords=" + keywords + "]";
	}
}
