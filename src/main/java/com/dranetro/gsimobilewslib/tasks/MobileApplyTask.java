/*
 * Submits an application in the background and hands the result to a ResultCallback. onPreExecute
 * sends an empty message to the callback on the UI thread. doInBackground passes the first request
 * through executeRequest to VosMobileApplyService, and onPostExecute forwards the response through
 * handleResult. Exceptions become a response that carries the error details instead of escaping
 * the background thread.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationSubmitResponse;

public class MobileApplyTask extends AsyncTask<VosUserApplicationSourceRequest, Void, ApplicationSubmitResponse>
{
    private final ResultCallback<ApplicationSubmitResponse> callback;

    public MobileApplyTask(ResultCallback<ApplicationSubmitResponse> callback)
    {
        this.callback = callback;
    }

    protected ApplicationSubmitResponse executeRequest(VosUserApplicationSourceRequest... requests)
    {
        ApplicationSubmitResponse response = null;
        try {
            // Only the first request is submitted and any others are ignored. With an empty array
            // the index access throws and lands in the catch below. If the service returns null,
            // null is what reaches the callback.
            response = VosMobileApplyService.submitVosSourceApplication(requests[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the caller still gets a non-null response, holding the error details.
            response = new ApplicationSubmitResponse();
            HttpResponseDetails errResponse = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(errResponse, ex);
            response.setHttpResponse(errResponse);
        }
        return response;
    }

    protected void handleResult(ApplicationSubmitResponse response)
    {
        // Calls AsyncTask's own onPostExecute rather than this class's override, so control does
        // not loop back into handleResult.
        super.onPostExecute(response);
        // With no callback set, the response is dropped.
        if (this.callback != null) {
            this.callback.onResult(response);
        }
    }

    /**
     * Background thread task method.
     *
     * @param params VosUserApplicationSourceRequest[]
     * @return ApplicationSubmitResponse
     */
    @Override
    protected ApplicationSubmitResponse doInBackground(VosUserApplicationSourceRequest[] params) {
        return executeRequest(params);
    }

    /**
     * UI Thread task completion handler.
     *
     * @param result ApplicationSubmitResponse
     */
    @Override
    protected void onPostExecute(ApplicationSubmitResponse result) {
        handleResult(result);
    }

    /**
     * UI Thread "before" handler.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null) {
            this.callback.onMessage("");
        }
    }
}
