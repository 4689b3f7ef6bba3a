/*
 * Creates a cover letter through VosMobileApplyService on a worker thread and passes the service
 * response to an optional callback. The AsyncTask hooks chain in order: onPreExecute sends an
 * empty message, and doInBackground delegates to sendRequest. onPostExecute then hands the result
 * to deliverResult, which calls callback.onResult only when a callback was given.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CreateLetterResponse;

public class CreateLetterTask extends AsyncTask<VosUserCreateLetterRequest, Void, CreateLetterResponse> {
    private final ResultCallback<CreateLetterResponse> callback;

    protected CreateLetterResponse sendRequest(VosUserCreateLetterRequest... params) {
        CreateLetterResponse response = null;
        try {
            // Only the first request is sent; a null or empty argument list throws here and ends
            // as an error response.
            response = VosMobileApplyService.createCoverLetter(params[0]);
        } catch (Exception e) {
            e.printStackTrace();

            // On failure the callback gets a new response holding the error details, never null.
            response = new CreateLetterResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            // ResponseErrorHandler writes the exception's details into the metadata object, which
            // is then attached to the response.
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(CreateLetterResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public CreateLetterTask(ResultCallback<CreateLetterResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected CreateLetterResponse doInBackground(VosUserCreateLetterRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(CreateLetterResponse result) {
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
