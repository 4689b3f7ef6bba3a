/*
 * A job search request that starts out marked as an update; it only sets the inherited update flag
 * and extends the text dump, and the search fields and their handling stay in the parent classes.
 */
package com.dranetro.gsimobilewslib.services.requests;

public class VosUpdateSearchRequest extends VosJobSearchRequest {
	
	/**
	 * The parent constructor runs first, so this assignment replaces whatever default the parent
	 * gives update, on every new instance.
	 */
	public VosUpdateSearchRequest() {
		update = true;
	}

	/**
	 * Prints the connection, location and job-search fields and ends with the update flag; tag is
	 * not included.
	 */
	public String toString() {
		return this.getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName + ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode + ", userCoordinates=" + userLatLng + ", requestSource=" + requestSource + ", bRegisteredUser=" + registeredUser + ", strCity=" + city + ", strCounty=" + county + ", strState=" + state + ", strZip=" + zip + ", radius=" + radius + ", bIsSystemResource=" + systemResource + ", searchArea=" + searchArea + ", strKeywords=" + keywords + ", strAndOrExact=" + andOrExact + ", strSearchFields=" + searchFields + ", strSocGroupList=" + socGroupList + ", strOnetCodeList=" + onetCodeList + ", bVeteranJobsLimited=" + veteranJobsOnly + ", strSinceDate=" + sinceDate + ", salaryRange=" + salaryRange + ", jobTime=" + jobTime + ", jobType=" + jobType + ", resumeId=" + resumeId + ", strSearchPeriod=" + searchPeriod + ", bLimited=" + limited + ", latLng=" + latLng + ", strMocCode=" + mocCode + ", bIsRadiusSearch=" + radiusSearch + ", bIsStartup=" + startup + ", bIsAdvancedSearch=" + advancedSearch + ", bIsMocSearch=" + mocSearch + ", strSearchKey=" + searchKey + ", rowId=" + rowId + ", bIsUpdate=" + update + "]";
	}
}
