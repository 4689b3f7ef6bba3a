/*
 * Runs one request on an AsyncTask worker thread and turns its JSON body into seven boolean
 * profile flags on a ResumeStatusResponse, which is handed to the callback on the UI thread.
 * onPreExecute posts an empty message, doInBackground calls fetchFlags, which sends params[0] and
 * lets applyFlags parse the body, and onPostExecute passes the result through deliverFlags. Send
 * failures are not thrown but stored as an HttpResponseDetails carrying the exception class name
 * and message.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.ResumeStatusResponse;

import org.json.JSONObject;

/**
 * Retrieves the profile flags
 *
 */
public class ProfileFlagsTask extends AsyncTask<VosUserConnectionRequest, Void, ResumeStatusResponse> {
    /**
     * May be null; every use below checks it, so a null callback silently drops messages and
     * results.
     */
    private final ResultCallback<ResumeStatusResponse> callback;

    /**
     * Constructor
     *
     * @param resultEventHandler ResultCallback
     */
    public ProfileFlagsTask(ResultCallback<ResumeStatusResponse> resultEventHandler) {
        this.callback = resultEventHandler;
    }

    /**
     * Attempts to get the flags
     *
     * @param params VosUserConnectionRequest[]
     * @return ResumeStatusResponse response
     */
    protected ResumeStatusResponse fetchFlags(VosUserConnectionRequest... params) {
        final ResumeStatusResponse response = new ResumeStatusResponse();

        try {
            // Only the first request is sent; an empty params array throws here and is reported
            // through the catch like any send failure.
            applyFlags(response, HttpRequester.sendHttpRequest(params[0]));
        } catch (Exception e) {
            e.printStackTrace();

            // Reached only when sending fails or params is empty, because applyFlags catches its
            // own parse errors.
            final HttpResponseDetails errResponse = new HttpResponseDetails();
            errResponse.setException(e.getClass().getName());
            errResponse.setGeneralMessage(e.getMessage());

            response.setHttpResponse(errResponse);
        }

        return response;
    }

    private void applyFlags(ResumeStatusResponse response, HttpResponseDetails resumeStatusResponse) {
        // The raw HTTP result is stored before parsing, so the caller sees status and body even
        // when the body is blank or not JSON.
        response.setHttpResponse(resumeStatusResponse);

        if (resumeStatusResponse != null && resumeStatusResponse.getResponseData() != null && !"".equals(resumeStatusResponse.getResponseData().trim())) {
            try {
                final JSONObject json = new JSONObject(resumeStatusResponse.getResponseData());

                // A flag is true only when the key exists, holds a JSON boolean and that boolean
                // is true; for example "HasZip":"true" as a quoted string gives false because the
                // instanceof Boolean test fails.
                response.setHasEduLevel(json.has("HasEduLevel") && json.get("HasEduLevel") instanceof Boolean && json.getBoolean("HasEduLevel"));
                response.setHasGeoCode(json.has("HasGeoCode") && json.get("HasGeoCode") instanceof Boolean && json.getBoolean("HasGeoCode"));
                // The JSON key here is HasIndEmployerHistory, which differs from the setter's
                // name.
                response.setHasIndEmpHistory(json.has("HasIndEmployerHistory") && json.get("HasIndEmployerHistory") instanceof Boolean && json.getBoolean("HasIndEmployerHistory"));
                response.setHasJobLooking(json.has("HasJobLooking") && json.get("HasJobLooking") instanceof Boolean && json.getBoolean("HasJobLooking"));
                response.setHasOnetCode(json.has("HasOnetCode") && json.get("HasOnetCode") instanceof Boolean && json.getBoolean("HasOnetCode"));
                response.setHasSalaryRange(json.has("HasSalaryRange") && json.get("HasSalaryRange") instanceof Boolean && json.getBoolean("HasSalaryRange"));
                response.setHasZip(json.has("HasZip") && json.get("HasZip") instanceof Boolean && json.getBoolean("HasZip"));
            } catch (Exception e) {
                // A parse failure keeps the flags already set before the failing line and leaves
                // the rest untouched.
                e.printStackTrace();
            }
        }
    }

    protected void deliverFlags(ResumeStatusResponse resumeStatusResponse) {
        super.onPostExecute(resumeStatusResponse);

        if (callback != null) {
            callback.onResult(resumeStatusResponse);
        }
    }

    @Override
    protected ResumeStatusResponse doInBackground(VosUserConnectionRequest... params) {
        return fetchFlags(params);
    }

    @Override
    protected void onPostExecute(ResumeStatusResponse resumeStatusResponse) {
        deliverFlags(resumeStatusResponse);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Sets initial message
        if (callback != null) {
            // An empty message is sent before the background work starts.
            callback.onMessage("");
        }
    }
}
