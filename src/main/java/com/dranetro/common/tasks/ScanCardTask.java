/*
 * Sends a scanned card request over HTTPS on a background thread and returns a BaseResponse whose
 * tag holds the ScanCardId from the server's JSON reply. loadScanCard sends the first request and
 * calls parseScanCardId. Any failure is recorded in the response's HTTP details instead of being
 * thrown, and the response goes to the callback on the UI thread.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import org.json.JSONObject;

/**
 * Make async call to send a scanned card request and return its ScanCardId
 */
public class ScanCardTask extends AsyncTask<VosUserConnectionRequest, Void, BaseResponse> {
    
	/**
	 * reference to object used to report results of async request
	 */
	final ResultCallback<BaseResponse> callback;
	
	/**
	 * Construct task with callback for asynchronous response
	 * @param callback			where task results should be sent
	 */
	public ScanCardTask( final ResultCallback<BaseResponse> callback ) {
		this.callback = callback;
	}
    
	/**
	 * Parse the ScanCardId from the server response and store it as the response's tag
	 * 
	 * @param	resp			response to parse
	 */
	private void parseScanCardId(BaseResponse resp) {
		// A missing or blank body returns without touching the tag, while a parsed object whose
		// ScanCardId is absent or not a string sets the tag to an empty string.
		if ( resp == null || resp.getHttpResponse() == null || resp.getHttpResponse().getResponseData() == null || "".equals(resp.getHttpResponse().getResponseData().trim()) )
			return;
		try {
			JSONObject obj = new JSONObject(resp.getHttpResponse().getResponseData());
			if ( obj.has("ScanCardId") && obj.get("ScanCardId") != null && obj.get("ScanCardId") instanceof String )
				resp.setTag(obj.getString("ScanCardId"));
			else
				resp.setTag("");
		} catch ( Exception e ) {
			// A body that is not a JSON object is only printed and leaves the tag unset.
			e.printStackTrace();
		}
	}

	/**
	 * Send the scanned card request to the server.
	 * @params			user connection request, only the first is used
	 * @return 			response, with the exception details on failure
	 */
	protected BaseResponse loadScanCard(VosUserConnectionRequest... params) {
		
	    // Assume no results are found
		BaseResponse response = new BaseResponse();
	    // Every exception here, including one from a null or empty params array, is caught, so a
	    // response is always returned.
	    try {
	    	
	    	// Send the request and parse the ScanCardId from the response
	    	response.setHttpResponse(HttpRequester.sendHttpsRequest(params[0], false, true));
	    	parseScanCardId(response);
            
        } catch (final Exception e) {
        	e.printStackTrace();
        	
        	// An HTTP details object is created when sending failed before one was attached, so
        	// the exception's message and class name always have somewhere to go.
        	if ( response.getHttpResponse() == null ) {
        		response.setHttpResponse(new HttpResponseDetails());
        	}
	        // The localized message is preferred, then the plain message, then an empty string.
	        response.getHttpResponse().setGeneralMessage((e.getLocalizedMessage() != null ? e.getLocalizedMessage() : (e.getMessage() != null ? e.getMessage() : "")));
	        response.getHttpResponse().setException(e.getClass().getName());
        }
	    
	    // Finished with scan card request
	    return response;
	    
	}

    @Override
    protected BaseResponse doInBackground(VosUserConnectionRequest... params) {
        return loadScanCard(params);
    }

	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final BaseResponse result) {
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
    
    @Override
    protected void onPostExecute(BaseResponse result) {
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
