/*
 * Computes each job's distance in miles from the user location on the request and sorts the
 * response's results in place, nearest first, on a background thread. The same JobSearchResponse
 * object that was passed in is returned and delivered to the callback on the UI thread. It is
 * sorted only when it has results and a usable user location.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.DistanceUtils;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;
import com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrderByDistance;

import java.util.Collections;

/**
 * Sorts the jobs of a job search response by distance from the user's location
 */
public class SortJobsByDistanceTask extends AsyncTask<JobSearchResponse, Void, JobSearchResponse> {
	
	/**
	 * app's callback for the task
	 */
	private final ResultCallback<JobSearchResponse> callback;

	/**
	 * Constructor
	 * @param callback			used to report progress and result
	 */
	public SortJobsByDistanceTask(ResultCallback<JobSearchResponse> callback) {
		this.callback = callback;
	}
	
	/**
	 * Sort list of jobs by distance miles in ascending order
	 * @param   jobsResp   	job search responses, only the first is used
	 *          
	 * @return	the passed response, null if none was passed
	 */
	protected JobSearchResponse sortByDistance(JobSearchResponse... jobsResp) {
    	
	    // No response until a valid one is passed
    	JobSearchResponse response = null;
    	
    	// Validate params, results list, and user lat/lng passed
    	if (jobsResp == null || jobsResp.length == 0 || jobsResp[0] == null) {
    		
    	} else if ( jobsResp[0].getResults() == null || jobsResp[0].getResults().size() == 0 ) {
    		
    		// Nothing to sort
    		response = jobsResp[0];
    	} else {
    		
		    // Get the user location from the request
	    	GeoCoordinates userLatLng = null;
	    	// The user location comes from the response's request, not from the response itself.
	    	if ( jobsResp[0].getRequest() != null ) {
	    		userLatLng = jobsResp[0].getRequest().getUserLatLng();
	    	}
	    	// A zero latitude or longitude counts as no location, so a location of (0, 12.5), for
	    	// example, leaves the results unsorted.
	    	if ( userLatLng == null || userLatLng.getLat() == 0D || userLatLng.getLng() == 0D ) {
	    		
	    		// No usable user location, return the jobs unsorted
	    		response = jobsResp[0];
	    	} else {
	    	
		        // Set distance miles in all jobs  
		    	for ( VosJobSearchHeader vjsh : jobsResp[0].getResults() ) {
		    		// Null jobs and jobs with a zero coordinate get no new distance; those with a
		    		// zero coordinate keep whatever distance they already held when the list is
		    		// sorted.
		    		if ( vjsh == null || vjsh.getLatitude() == 0F || vjsh.getLongitude() == 0F )
		    			continue;
		    		// The computed miles are stored as a string on each header before the sort
		    		// below.
		    		vjsh.setDistance(String.valueOf(DistanceUtils.distanceMiles(userLatLng.getLat(), userLatLng.getLng(), vjsh.getLatitude(), vjsh.getLongitude())));
		    	}
		    	
		    	// Use JobSearchHeaderOrderBy distance to sort the jobs in ascending order
		    	Collections.sort(jobsResp[0].getResults(), new JobSearchHeaderOrderByDistance());
		    	
		    	// Finished with job search results
		    	response = jobsResp[0];
	    	}
    	}
    	// Null is returned only when no response was passed; otherwise the same object comes back
    	// whether or not it was sorted.
    	return response;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final JobSearchResponse result) {
    	// Reached from onPostExecute, so the callback runs on the UI thread.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected JobSearchResponse doInBackground(JobSearchResponse... params) {
        return sortByDistance(params);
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
