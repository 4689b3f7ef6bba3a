/*
 * Runs one job search through VosService.searchVosForJobs on a background thread and delivers the
 * JobSearchResponse to the callback on the UI thread. loadJobSearch uses only the first request,
 * and onPreExecute sends an empty message before the work begins.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;

/**
 * Executes a job search for the passed request.
 * Results are stored in the JobSearchResponse object 
 */
public class JobSearchTask2 extends AsyncTask<VosJobSearchRequest, Void, JobSearchResponse> {
	
	/**
	 * app's callback for the task
	 */
	private final ResultCallback<JobSearchResponse> callback;

	/**
	 * Constructor
	 * @param callback			used to report progress and result
	 */
	public JobSearchTask2(ResultCallback<JobSearchResponse> callback) {
		this.callback = callback;
	}
	
	/**
	 * Loads Job Search Results matching passed request
	 * 
	 * @param   request   	job search request, only the first is used
	 *          
	 * @return	Job search results on success, null on failure
	 */
	protected JobSearchResponse loadJobSearch(VosJobSearchRequest... request) {
    	
	    // Assume no jobs are found
    	JobSearchResponse jobSearchResults = null;
    	// With no usable request an empty JobSearchResponse is returned instead of null, so the
    	// callback still receives an object.
    	if (request == null || request.length == 0 || request[0] == null) {
    		
    		// No request passed to task
    		jobSearchResults = new JobSearchResponse();
    	} else {
		    try {
	            // If the search throws, the exception is only printed and null is returned, so the
	            // callback must handle a null result.
	            jobSearchResults = VosService.searchVosForJobs(request[0], 1);
	        } catch (final Exception e) {
	        	e.printStackTrace();
        	}
    	}
    	
    	// Finished with job search results 
    	return jobSearchResults;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final JobSearchResponse result) {
    	// Called from onPostExecute, so the callback runs on the UI thread; with a null callback
    	// the result is dropped.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected JobSearchResponse doInBackground(VosJobSearchRequest... params) {
        return loadJobSearch(params);
    }

    @Override
    protected void onPostExecute(JobSearchResponse result) {
    	this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	if (this.callback != null) {
    		// The empty message lets the callback react before the background search starts.
    		this.callback.onMessage("");
    	}
    }
}
