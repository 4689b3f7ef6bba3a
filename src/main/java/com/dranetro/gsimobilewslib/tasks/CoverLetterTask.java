/*
 * Fetches the user's cover letters from VosMobileApplyService on a worker thread and delivers the
 * response to an optional callback on the UI thread. onPreExecute sends the callback an empty
 * message before the request starts. doInBackground then calls sendRequest, and onPostExecute
 * forwards the result through deliverResult to callback.onResult.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CoverLettersResponse;

public class CoverLetterTask extends AsyncTask<VosUserCoverLetterRequest, Void, CoverLettersResponse> {
    private final ResultCallback<CoverLettersResponse> callback;

    protected CoverLettersResponse sendRequest(VosUserCoverLetterRequest... params) {
        CoverLettersResponse response = null;
        try {
            // Only the first request is used; a null or empty argument list throws here and is
            // handled like any other failure below.
            response = VosMobileApplyService.getCoverLetters(params[0]);
        } catch (Exception e) {
            e.printStackTrace();

            // On any exception the callback gets a new response carrying the error details filled
            // in by ResponseErrorHandler, instead of the exception itself.
            response = new CoverLettersResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    protected void deliverResult(CoverLettersResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public CoverLetterTask(ResultCallback<CoverLettersResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected CoverLettersResponse doInBackground(VosUserCoverLetterRequest... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(CoverLettersResponse result) {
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
