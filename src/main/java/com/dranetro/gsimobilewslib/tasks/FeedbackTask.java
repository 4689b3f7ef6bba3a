/*
 * Sends user feedback through VosSessionService on a worker thread and reports the resulting
 * BaseResponse to an optional callback on the UI thread. onPreExecute first signals the callback
 * with an empty message, doInBackground runs sendRequest, and onPostExecute routes the result
 * through deliverResult.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosSessionService;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

public class FeedbackTask extends AsyncTask<VosUserFeedbackRequest, Void, BaseResponse> {
    private final ResultCallback<BaseResponse> callback;

    protected BaseResponse sendRequest(VosUserFeedbackRequest... params) {
        BaseResponse response = null;
        try {
            // Only the first request is sent; if the argument list is null or empty this access
            // throws and is handled by the catch below.
            response = VosSessionService.provideFeedback(params[0]);
        } catch (Exception e) {
            e.printStackTrace();

            // A failure yields a plain BaseResponse whose HTTP metadata ResponseErrorHandler has
            // filled from the exception.
            response = new BaseResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(BaseResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public FeedbackTask(ResultCallback<BaseResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected BaseResponse doInBackground(VosUserFeedbackRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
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
