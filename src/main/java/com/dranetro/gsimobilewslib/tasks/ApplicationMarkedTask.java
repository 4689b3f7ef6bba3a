/*
 * Marks a job as applied to through VosMobileApplyService on a background thread and returns the
 * service response. It has no callback and no onPostExecute override, so the result is reachable
 * only through AsyncTask's own API, such as get().
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosMobileApplyService;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationMarkedResponse;

public class ApplicationMarkedTask extends AsyncTask<VosUserApplicationMarkedRequest, Void, ApplicationMarkedResponse> {

    protected ApplicationMarkedResponse sendRequest(VosUserApplicationMarkedRequest... params) {
        ApplicationMarkedResponse response = null;
        try {
            // Only the first request is sent; a null or empty argument list throws here and is
            // turned into an error response by the catch below.
            response = VosMobileApplyService.externalMarkToApply(params[0]);
        } catch (Exception e) {
            e.printStackTrace();

            response = new ApplicationMarkedResponse();
            HttpResponseDetails metadata = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(metadata, e);
            response.setHttpResponse(metadata);
        }

        return response;
    }

    public ApplicationMarkedTask() {
    }

    protected ApplicationMarkedResponse doInBackground(VosUserApplicationMarkedRequest... params) {
        return sendRequest(params);
    }
}
