/*
 * Fetches the list of reasons a candidate left a job over HTTPS on a background thread and returns
 * them as DetailData entries in a DetailDataResponse. loadLeaveReasons sends the first request and
 * attaches the HTTP details. It passes a non-empty body to parseLeaveReasons, which turns each
 * JSON object with valid fields into a LeaveReason. onPreExecute shows the constructor's message
 * through the callback, and onPostExecute hands the response to the callback on the UI thread.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.resume.LeaveReason;
import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for retrieving list of reasons a candidate left a job
 * 
 */
public class LeaveReasonsTask extends AsyncTask<VosUserConnectionRequest, Void, DetailDataResponse> {
	
	/**
	 * app's callback for the task
	 */
	private final ResultCallback<DetailDataResponse> callback;
	
	/**
	 * Message to display to user when async thread starts
	 */
    protected String message;

	/**
	 * Constructor
	 * @param msg				message to display during task execution
	 * @param callback			used to report progress and result
	 */
	public LeaveReasonsTask(String msg, ResultCallback<DetailDataResponse> callback) {
		this.message = msg;
		this.callback = callback;
	}
	
	/**
	 * extract the leave reasons from the results data
	 * @param pr				JSON array returned by the server
	 * @param resultsList		leave reasons are stored here
	 * @throws JSONException
	 */
	private void parseLeaveReasons(String pr, ArrayList<DetailData> resultsList) throws JSONException {
		// The raw body is logged before parsing. A body that is not a JSON array makes the
		// constructor below throw JSONException, which loadLeaveReasons catches and records.
		SessionManager.getInstance().logDebug("RFDT", "pr --- dat:" + (pr != null ? pr : ""));
        JSONArray dts = new JSONArray(pr);
        if ( dts.length() == 0 )
        	return;
    	JSONObject obj = null;
        for ( int i = 0 ; i < dts.length() ; i++ ) {
        	if ( dts.get(i) == null )
        		continue;
        	// Entries that are not JSON objects, such as bare strings or numbers, are skipped
        	// without error.
        	if ( !(dts.get(i) instanceof JSONObject ) )
        		continue;
        	obj = (JSONObject) dts.get(i);
        	LeaveReason ld = new LeaveReason(5);
        	
        	// Key
        	if ( obj.has("Id") && obj.get("Id") != null && obj.get("Id") instanceof String ) {
        		ld.setKey(obj.getString("Id"));
        	}
        	
        	// Data
        	if ( obj.has("Description") && obj.get("Description") != null && obj.get("Description") instanceof String ) {
        		ld.setData(obj.getString("Description"));
        	}

        	// Only entries that LeaveReason reports as valid are kept, in the order the server
        	// sent them.
        	if ( ld.isValid() )
        		resultsList.add(ld);
        }
	}
	
	/**
	 * Loads the list of reasons a candidate left a job
	 * 
	 * @param   params   user connection request, only the first is used
	 *          
	 * @return	leave reasons response, null if no request was passed
	 */
	protected DetailDataResponse loadLeaveReasons(VosUserConnectionRequest... params) {
    	
	    // Assume no leave reasons are found
    	DetailDataResponse response = null;
    	// With no request the method returns null, so the callback can receive null.
    	if ( params == null || params.length == 0 || params[0] == null ) {
    		
    		// No request passed to task
    		
    	} else {
		    try {
		    	// Parameters are valid - create and assign new response object with request
		    	response = new DetailDataResponse();
		    	response.setRequest(params[0]);
		    	
		    	// Attempt to load the leave reasons
	            HttpResponseDetails httpResponse = HttpRequester.sendHttpsRequest(params[0], false, true);
	            response.setHttpResponse(httpResponse);
	            
	            // If no error parse the data from the response
	            ArrayList<DetailData> leaveReasons = new ArrayList<DetailData>();
	            // An empty body skips parsing and leaves an empty details list. When an exception
	            // is thrown before setDetails, the details are never set at all.
	            if ( httpResponse != null
	            		&& httpResponse.getResponseData() != null
	            		&& !"".equals(httpResponse.getResponseData()) ) {
	            	parseLeaveReasons(httpResponse.getResponseData(), leaveReasons);
	            }
	            response.setDetails(leaveReasons);
	        } catch (final Exception e) {
	        	e.printStackTrace();
	        	
	        	// Make sure the response has its request and an HTTP response
	        	if ( response.getRequest() == null ) {
	        		response.setRequest(params[0]);
	        	}
	        	if ( response.getHttpResponse() == null ) {
	        		response.setHttpResponse(new HttpResponseDetails());
	        	}
	        	
	        	// Store the name and message of the exception
		        response.getHttpResponse().setException(e.getClass().getName());
		        response.getHttpResponse().setGeneralMessage((e.getLocalizedMessage() != null ? e.getLocalizedMessage() : ""));
		        response.getHttpResponse().setGeneralMessage((e.getMessage() != null ? e.getMessage() : ""));
        	}
    	}
    	
    	// Finished with leave reasons
    	return response;
    }  
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final DetailDataResponse result) {
    	// Routed here from onPostExecute, so the callback runs on the UI thread.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected DetailDataResponse doInBackground(VosUserConnectionRequest... params) {
        return loadLeaveReasons(params);
    }

    @Override
    protected void onPostExecute(DetailDataResponse result) {
    	this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    	if (this.callback != null) {
    		// The constructor's message is shown, or an empty string when it is null.
    		this.callback.onMessage((message != null ? message : ""));
    	}
    }
}
