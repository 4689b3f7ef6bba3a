/*
 * Sends a user connection request over HTTPS on a background thread and turns the JSON array in
 * the reply into at most 500 VosJobSearchHeader results inside a JobSearchResponse. doInBackground
 * hands the request to loadJobSearchHeaders. That method builds the VosJobSearchRequest recorded
 * on the response, sends the call, and passes the reply to applyJobSearchResponse, which fills in
 * the job count, results, user location and HTTP details. The response is always returned, even
 * when the call fails, and onPostExecute delivers it to the callback on the UI thread after
 * onPreExecute has sent an empty message.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Loads the job search headers for a user connection request.
 * Results are stored in VosJobSearchHeader instances within the JobSearchResponse object 
 */
public class JobSearchHeadersTask extends AsyncTask<VosUserConnectionRequest, Void, JobSearchResponse> {
	
	/**
	 * app's callback for the task
	 */
	private final ResultCallback<JobSearchResponse> callback;
    
    /**
     * Apply HTTP response details to job search response
     * @param httpResponse			response details
     * @param response				job search data
     * @param userLatLng			user location copied into the response
     */
	private static void applyJobSearchResponse(HttpResponseDetails httpResponse, JobSearchResponse response, GeoCoordinates userLatLng) {
		// An empty or blank body, a body containing "unauthorized access" in any letter case, or a
		// 401 code all count as no jobs: only the count, location and HTTP details are set, and
		// the results are left as they were.
		if ( httpResponse == null || httpResponse.getResponseData() == null || "".equals(httpResponse.getResponseData().trim())
			|| httpResponse.getResponseData().toLowerCase().contains("unauthorized access")
			|| httpResponse.getResponseCode() == 401 ) {
			response.setJobsFound(0);
			// The location is copied into a new GeoCoordinates, so the response does not hold the
			// same object as the request.
			if ( userLatLng != null )
				response.setUserLatLng(new GeoCoordinates(userLatLng.getLat(), userLatLng.getLng()));
			response.setHttpResponse(httpResponse);
			return;
		}
    	
        // Response data exists, parse headers into search header objects
        ArrayList<VosJobSearchHeader> jobSearchHeaders = new ArrayList<VosJobSearchHeader>();
        GsonConverter gson = new GsonConverter();
        JsonParser parser = new JsonParser();
    	JsonArray headers = null;
    	JsonElement headersElement = null;
	    
	    /*
	     * Response data may have trailing HTML, parse only the part before it
	     */
	    if ( httpResponse.getResponseData().contains("<html>") ) {
	    	// Only the text before the first "<html>" is parsed, so a body like [...]<html>...
	    	// yields just the array. Malformed JSON throws here and is caught in
	    	// loadJobSearchHeaders, leaving the response with only its request.
	    	headersElement = parser.parse(httpResponse.getResponseData().substring(0, httpResponse.getResponseData().indexOf("<html>")));
	    } else {
	    	headersElement = parser.parse(httpResponse.getResponseData());
	    }
	    // A body that parses to anything other than an array sets no results, though the count,
	    // location and HTTP details below are still filled in.
	    if ( headersElement != null && headersElement instanceof JsonArray ) {
	    	headers = headersElement.getAsJsonArray();
	    	for (int i = 0; i < headers.size(); i++) {
	    		if ( headers.get(i) != null ) {
	    			VosJobSearchHeader vsh = gson.fromJsonElement(headers.get(i), VosJobSearchHeader.class);
	    			jobSearchHeaders.add(vsh);
	    		}   	
	    	}
		    if (jobSearchHeaders.size() > 0) {
		    	
		    	// Adjust list of jobs downloaded if more than 500
		    	if ( jobSearchHeaders.size() > 500 ) {
		    		ArrayList<VosJobSearchHeader> newHeadersList = new ArrayList<VosJobSearchHeader>();
		    		for ( int i = 0 ; i < 500 ; i++ ) {
		    			newHeadersList.add(jobSearchHeaders.get(i));
		    		}
		    		response.setResults(newHeadersList);
		    	} else {
		    		response.setResults(jobSearchHeaders);
		    	}
		    } else {
		    
		    	// No job search headers found
		    	response.setResults(new ArrayList<VosJobSearchHeader>());
		    }
	    }
        
        // Complete the search response
        response.setJobsFound(Math.min(jobSearchHeaders.size(), 500));
        if ( userLatLng != null )
        	response.setUserLatLng(new GeoCoordinates(userLatLng.getLat(), userLatLng.getLng()));
        response.setHttpResponse(httpResponse);
        
	}

	/**
	 * Constructor
	 * @param callback			used to report progress and result
	 */
	public JobSearchHeadersTask(ResultCallback<JobSearchResponse> callback) {
		this.callback = callback;
	}
	
	/**
	 * Loads Job Search Results matching passed request
	 * 
	 * @param   request   	user connection request, only the first is used
	 *          
	 * @return	Job search results, never null
	 */
	protected JobSearchResponse loadJobSearchHeaders(VosUserConnectionRequest... request) {
    	
	    // Assume no jobs are found, response should not be null
    	final JobSearchResponse response = new JobSearchResponse();
    	
    	// Convert user connection request to job search request
    	VosJobSearchRequest vjsr = new VosJobSearchRequest();
    	// Only the first request is used; its base HTTP request and user location are copied into
    	// the job search request so the caller can see what was searched.
    	vjsr.setBaseHttpRequest(request[0].getBaseHttpRequest());
    	vjsr.setUserLatLng(request[0].getUserLatLng());
    	response.setRequest(vjsr);
	    try {
	    	
	    	// Send the request and apply its result to the response
	    	applyJobSearchResponse(HttpRequester.sendHttpsRequest(request[0], false, true), response, vjsr.getUserLatLng());
        } catch (final Exception e) {
        	// Any failure from sending or parsing is only printed; the response still goes back
        	// with its request and whatever fields were set before the failure.
        	e.printStackTrace();
    	}
    	
    	// Finished with job search results 
    	return response;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final JobSearchResponse result) {
    	// Routed here from onPostExecute, so the callback runs on the UI thread; with a null
    	// callback the result is dropped.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected JobSearchResponse doInBackground(VosUserConnectionRequest... params) {
        return loadJobSearchHeaders(params);
    }

    @Override
    protected void onPostExecute(JobSearchResponse result) {
    	this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	if (this.callback != null) {
    		this.callback.onMessage("");
    	}
    }
}
