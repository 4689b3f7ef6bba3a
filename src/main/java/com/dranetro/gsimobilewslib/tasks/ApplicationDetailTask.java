/*
 * Fetches the details of one job application off the UI thread and hands the response to an
 * optional callback. AsyncTask runs onPreExecute first, which sends the callback an empty message.
 * It then runs doInBackground on a worker thread, which delegates to sendRequest. Finally
 * onPostExecute runs on the UI thread and passes the result through deliverResult to
 * callback.onResult. The callback is the only state and is fixed at construction.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;

public class ApplicationDetailTask extends AsyncTask<VosUserApplicationDetailRequest, Void, VosJobApplicationDetailResponse> {
    private final ResultCallback<VosJobApplicationDetailResponse> callback;

    protected VosJobApplicationDetailResponse sendRequest(VosUserApplicationDetailRequest... params) {
        VosJobApplicationDetailResponse response;

        // A null or empty argument list, or a null first request, yields an empty response without
        // calling the service; any requests after the first are ignored.
        if (params == null || params.length == 0 || params[0] == null) {
            return new VosJobApplicationDetailResponse();
        }

        try {
            response = VosMobileApplyService.getJobApplicationDetails(params[0]);
        } catch (Exception e) {
            // Any exception becomes a fresh response whose HTTP metadata ResponseErrorHandler
            // fills from the exception, so a failure reaches the caller as a response object
            // rather than as an exception.
            response = new VosJobApplicationDetailResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(VosJobApplicationDetailResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public ApplicationDetailTask(ResultCallback<VosJobApplicationDetailResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected VosJobApplicationDetailResponse doInBackground(VosUserApplicationDetailRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(VosJobApplicationDetailResponse result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage("");
        }
    }
}
