/*
 * Carries the result of a job search. Gson fills the count from "JobsFound" and the header list
 * from "Results", while the caller attaches the originating VosJobSearchRequest afterwards. The
 * request and the startup flag are transient, so they never travel in JSON.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobSearchResponse extends BaseResponse {

    /**
     * Kept separately from results, and nothing here keeps the two in step, so jobsFound need not
     * equal results.size().
     */
    @SerializedName("JobsFound")
    private int jobsFound = 0;

    /**
     * Null until Gson or setResults supplies a list.
     */
    @SerializedName("Results")
    private ArrayList<VosJobSearchHeader> results;

    private transient VosJobSearchRequest request = null;
    private transient boolean startup = false;

    /*
     * Use the following 'get' methods to access response data.
     */

    public VosJobSearchRequest getRequest() {
        return request;
    }

    /*
     * Use the following 'set' methods to update response data in this object.
     */

    public void setJobsFound(int jobsFound) {
        this.jobsFound = jobsFound;
    }

    public void setRequest(VosJobSearchRequest request) {
        this.request = request;
    }

    public void setResults(ArrayList<VosJobSearchHeader> results) {
        this.results = results;
    }

    public ArrayList<VosJobSearchHeader> getResults() {
        return results;
    }

    public String toString() {
        return getClass().getName() + "[baseHttpResponse="
                + httpResponse + ", geoCoordinates="
                + userLatLng + ", ksMessage=" + ksMessage
                + ", applicationKilled=" + applicationKilled
                + ", mRequest=" + request + ", jobsFound=" + jobsFound
                + ", results=" + results + ", bIsStartup=" + startup + "]";
    }

}
