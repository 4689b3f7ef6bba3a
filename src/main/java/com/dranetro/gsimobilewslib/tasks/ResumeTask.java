/*
 * Loads the user's resume headers from VosMobileApplyService on a worker thread and delivers the
 * response to an optional callback. Unlike the other tasks, the message sent to the callback in
 * onPreExecute is a placeholder chosen at construction. Then doInBackground runs sendRequest, and
 * onPostExecute passes the result through deliverResult.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;

public class ResumeTask extends AsyncTask<VosUserResumeRequest, Void, ResumeHeadersResponse> {
    private final ResultCallback<ResumeHeadersResponse> callback;
    /**
     * Text passed to callback.onMessage before the request starts; the one-argument constructor
     * sets it to an empty string.
     */
    private String placeholder = null;

    protected ResumeHeadersResponse sendRequest(VosUserResumeRequest... params) {
        ResumeHeadersResponse response = null;
        try {
            // Only the first request is sent; a null or empty argument list throws here and, like
            // any service failure, becomes a response carrying error metadata.
            response = VosMobileApplyService.getUserResumes(params[0]);
        } catch (Exception e) {
            response = new ResumeHeadersResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(ResumeHeadersResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public ResumeTask(ResultCallback<ResumeHeadersResponse> callback) {
        this("", callback);
    }

    public ResumeTask(String placeholder, ResultCallback<ResumeHeadersResponse> callback) {
        this.placeholder = placeholder;
        this.callback = callback;
    }

    @Override
    protected ResumeHeadersResponse doInBackground(VosUserResumeRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(ResumeHeadersResponse result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage(placeholder);
        }
    }
}
