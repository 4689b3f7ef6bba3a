package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

/**
 * @FileName VosUserCoverLetterRequest	Provides the additional parameters specific to Cover Letters
 * - enabledOnly	- set to true if only the Enabled letters should be returned
 * @see VosUserConnectionRequest
 */
public class VosUserCoverLetterRequest extends VosUserConnectionRequest {
	
	/**
	 * Transient, so Java serialization and Gson's default settings leave it out. It reaches the
	 * request only through code that reads isEnabled(), and it starts as false.
	 */
	private transient boolean enabled = false;

	/**
	 * <b>isEnabled()</b> Return flag indicating if only the enabled list should be returned in the results
	 * @return the enabled	boolean
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * <b>setEnabled</b> Sets the enabled flag
	 * @param enabled	boolean
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", enabledOnly=" + enabled + "]";
	}
}
