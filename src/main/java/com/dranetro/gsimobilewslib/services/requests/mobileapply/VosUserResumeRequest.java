package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

/**
 * This has the basic subset of information for requesting the user's resumes.
 * It adds a job order identifier to the connection request.
 *
 */
public class VosUserResumeRequest extends VosUserConnectionRequest {

	/**
	 * Transient, so Java serialization and Gson's default settings leave it out. It stays -1 until
	 * setJobOrderId is called and is read only through getJobOrderId.
	 */
	private transient int jobOrderId = -1;
	
	/**
	 * <b>getJobOrderId</b> Return the current JobOrderID
	 * @return	int	
	 */
	public int getJobOrderId() {
		return jobOrderId;
	}

	/**
	 * <b>setJobOrderId</b> Sets the JobOrderId
	 * @param jobOrderId	int	- The resource identifier of the job requisition
	 */
	public void setJobOrderId(int jobOrderId) {
		this.jobOrderId = jobOrderId;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + "jobOrderId=" + jobOrderId + ", ]";
	}
}
