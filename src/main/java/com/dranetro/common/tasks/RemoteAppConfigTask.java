/*
 * Loads the remote app configuration through VosSessionService on a background thread, using the
 * refresh flag given at construction, and delivers the RemoteAppConfigResponse to the callback on
 * the UI thread. When the load throws, loadAppConfig builds its own response holding the
 * exception's class name, its message and an HTTP-style code derived from that name. Callers can
 * then treat it like a failed server reply.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.VosSessionService;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;

/**
 * Background loading of the remote app config settings
 */
public class RemoteAppConfigTask extends AsyncTask<RemoteAppConfigRequest, Void, RemoteAppConfigResponse> {
	
	/**
	 * Callback to report updates and results
	 */
	private final ResultCallback<RemoteAppConfigResponse> callback;
	
	/**
	 * whether to force a refresh of the app config
	 */
	private boolean forceRefresh;

	/**
	 * Constructor stores reference to the callback
	 * @param forceRefresh			whether to force a refresh of the app config
	 * @param callback				reference to ResultsCallback
	 */
	public RemoteAppConfigTask(boolean forceRefresh, ResultCallback<RemoteAppConfigResponse> callback) {
		this.callback = callback;
		// forceRefresh is kept for loadAppConfig, which passes it to
		// VosSessionService.getAppConfig.
		this.forceRefresh = forceRefresh;
	}

	/**
	 * Load app config in the background
	 * @params			only the 1st param is used
	 * @return 			app config response, null if no request was passed
	 */
	protected RemoteAppConfigResponse loadAppConfig(RemoteAppConfigRequest... params) {
    	
	    // Assume no app config is loaded
    	RemoteAppConfigResponse acr = null;
    	// With no request, null is returned rather than a response.
    	if (params == null || params.length == 0 || params[0] == null) {
    		
    		// No params passed to task
    		
    	} else {
		    try {
		    	/*
		    	 * Load the app config from the remote service
		    	 */
	        	acr = VosSessionService.getAppConfig(params[0], this.forceRefresh);
	        	
        	} catch (final Exception e) {
	        	e.printStackTrace();

	        	// Build a response describing the exception
	        	acr = new RemoteAppConfigResponse();
	        	HttpResponseDetails httpResponse = new HttpResponseDetails();
		        // The localized message is preferred, then the plain message, then an empty
		        // string.
		        httpResponse.setGeneralMessage((e.getLocalizedMessage() != null ? e.getLocalizedMessage() : (e.getMessage() != null ? e.getMessage() : "")));
		        // The stored class name is then matched, lowercased and in this order, and names
		        // matching none keep the default code. For example,
		        // java.net.SocketTimeoutException contains "socket" and gets 503,
		        // org.json.JSONException gets 400, java.io.FileNotFoundException contains "found"
		        // and gets 404, and a plain java.io.IOException gets 403.
		        httpResponse.setException(e.getClass().getName());
		        // Derive a response code from the exception class name
		        if ( e.getClass().getName().toLowerCase().contains("iointerrupted") ||
		        		e.getClass().getName().toLowerCase().contains("socket") ) {
		        	httpResponse.setResponseCode(503);
		        } else if ( e.getClass().getName().toLowerCase().contains("json") ) {
		        	httpResponse.setResponseCode(400);
		        } else if ( e.getClass().getName().toLowerCase().contains("found") ) {
		        	httpResponse.setResponseCode(404);
		        } else if ( e.getClass().getName().toLowerCase().contains("ioexception") ) {
		        	httpResponse.setResponseCode(403);
		        }
		        acr.setHttpResponse(httpResponse);
        	}
    	}
    	
    	// Finished loading app config
    	return acr;
    }
	
	/**
	 * Initiated result callback from UI thread
	 * @param result				response from task execution
	 */
	protected void deliverResult(final RemoteAppConfigResponse result) {
    	// Reached from onPostExecute, so the callback runs on the UI thread; with a null callback
    	// the result is dropped.
    	super.onPostExecute(result);
    	if (callback != null) {
    		callback.onResult(result);
    	}
	}
	
    @Override
    protected RemoteAppConfigResponse doInBackground(RemoteAppConfigRequest... params) {
        return loadAppConfig(params);
    }

    @Override
    protected void onPostExecute(RemoteAppConfigResponse result) {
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
