/*
 * Runs VosService.updateSearch on a background thread and hands the response to a ResultCallback
 * on the UI thread. The AsyncTask steps run in this order: onPreExecute sends the listener an
 * empty message, doInBackground delegates to runSearch, and onPostExecute delegates to
 * deliverResult. If the service call throws, runSearch builds an error response instead, so the
 * exception never reaches the listener.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.UpdateSearchResponse;

/**
 * Calls VosService updateSearch in background thread and passes the result to
 * a ResultCallback.
 * 
 * @see ResultCallback
 * @see VosService
 *
 */
public class VosUpdateSearchTask extends AsyncTask<VosUpdateSearchRequest, Void, UpdateSearchResponse>{
	
	/**
	 * Can be null; both places that use it check first, so the task can run without a listener.
	 */
	private final ResultCallback<UpdateSearchResponse> listener;
	
	public VosUpdateSearchTask(ResultCallback<UpdateSearchResponse> listener){
		this.listener = listener;
	}
	
	/**
	 * Passes the varargs array to the service unchanged. A null response from the service is
	 * passed on as null.
	 */
	protected UpdateSearchResponse runSearch(VosUpdateSearchRequest... params){
		
		SessionManager.getInstance().log("VosUpdateSearchTask", "doInBackground() --- START");
		UpdateSearchResponse response = null;
		
		try{
			SessionManager.getInstance().log("VosUpdateSearchTask", "doInBackground --- params:"+
						(params != null ? "valid VosUpdateSearchRequest[]" : 
							"NOT instance of update search array or it is blank"));
			
			response = VosService.updateSearch(params);
			SessionManager.getInstance().log("VosUpdateSearchTask", "doInBackground --- response:"+
								(response != null ? response.toString() : "null") );
			
		} catch (Exception e){
			e.printStackTrace();
			SessionManager.getInstance().log("JST", "getJobSearchResponse --- EXCEPTION"+
					(e.getClass().getName() != null ? e.getClass().getName() : 
						"Anonymous Exception"));

			// Wraps the exception in an UpdateSearchResponse whose HttpResponseDetails are filled
			// by ResponseErrorHandler, so the listener sees the failure as an ordinary response.
			response = new UpdateSearchResponse();
			HttpResponseDetails httpResponse = new HttpResponseDetails();
			ResponseErrorHandler.fillErrorResponse(httpResponse, e);
			response.setHttpResponse(httpResponse);
		}
		
		return response;
	}
	
	/**
	 * Called from onPostExecute on the UI thread, where it is safe to notify a listener that
	 * updates views.
	 */
	protected void deliverResult(UpdateSearchResponse response){
		super.onPostExecute(response);
		
		if (listener != null){
			listener.onResult(response);
		}
		
	}

	@Override
	protected UpdateSearchResponse doInBackground(VosUpdateSearchRequest... params) {
		return runSearch(params);
	}

	@Override
	protected void onPostExecute(UpdateSearchResponse response) {
		deliverResult(response);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		
		if (listener != null){
			// Sent before the background work starts, giving the listener a chance to react before
			// the result arrives.
			listener.onMessage("");
		}
	}
	
	
}
