/*
 * Holds a weekly certification status report and the request that led to it, on top of the state
 * kept by BaseResponse. toString joins the inherited fields, the report and the request into one
 * line.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.model.WeeklyCertStatusReport;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

public class WeeklyCertStatusResponse extends BaseResponse  {

	private WeeklyCertStatusReport report = null;

	/**
	 * Has a setter but no getter, so toString is its only reader here.
	 */
	private VosUserConnectionRequest request = null;

	public WeeklyCertStatusReport getReport() {
		return report;
	}

	public void setReport(WeeklyCertStatusReport report) {
		this.report = report;
	}

	public void setRequest(VosUserConnectionRequest request) {
		this.request = request;
	}

	@Override
	public String toString() {
		return getClass().getName()
				+ "[baseHttpResponse=" + super.httpResponse
				+ ", geoCoordinates=" + super.userLatLng
				+ ", ksMessage=" + super.ksMessage
				+ ", applicationKilled=" + super.applicationKilled
				+ ", report=" + report
				+ ", request=" + request
				+ "]";
	}
}
