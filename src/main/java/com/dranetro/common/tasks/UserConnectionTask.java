/*
 * Fetches the search requests response for a user connection through
 * VosService.getSearchRequestResponse on a background thread. It delivers the response to the
 * callback on the UI thread, after onPreExecute has sent an empty message.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.SearchRequestsResponse;

/**
 * Loads the search requests response for a user connection request
 */
public class UserConnectionTask extends AsyncTask<VosUserConnectionRequest, Void, SearchRequestsResponse> {
	
	/**
	 * app's callback for the task
	 */
	private final ResultCallback<SearchRequestsResponse> callback;

	/**
	 * Constructor
	 * @param callback			used to report progress and result
	 */
	public UserConnectionTask(ResultCallback<SearchRequestsResponse> callback) {
		this.callback = callback;
	}
	
	/**
	 * Loads the search requests response matching the passed request
	 * 
	 * @param   request   	user connection request, only the first is used
	 *          
	 * @return	Search Requests Results on success, null on failure
	 */
	protected SearchRequestsResponse loadUserConnection(VosUserConnectionRequest... request) {
    	
	    // Assume no search requests are found
    	SearchRequestsResponse searchRequestResults = null;
    	// With no usable request an empty SearchRequestsResponse is returned, so the callback
    	// still gets an object.
    	if (request == null || request.length == 0 || request[0] == null) {
    		
    		// No request passed to task
    		searchRequestResults = new SearchRequestsResponse();
    	} else {
		    try {
	            // Only the first request is used; if the call throws, the exception is printed and
	            // null is returned, so the callback must allow for null.
	            searchRequestResults = VosService.getSearchRequestResponse(request[0]);
	        } catch (final Exception e) {
	        	e.printStackTrace();
        	}
    	}
    	
    	// Finished with search requests results 
    	return searchRequestResults;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final SearchRequestsResponse result) {
    	// Called from onPostExecute, so the callback runs on the UI thread; with a null callback
    	// the result is dropped.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected SearchRequestsResponse doInBackground(VosUserConnectionRequest... params) {
        return loadUserConnection(params);
    }

    @Override
    protected void onPostExecute(SearchRequestsResponse result) {
    	this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	if (this.callback != null) {
    		// The empty message lets the callback react before the background work starts.
    		this.callback.onMessage("");
    	}
    }
}
