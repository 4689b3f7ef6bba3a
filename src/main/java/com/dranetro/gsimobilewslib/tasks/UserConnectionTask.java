/*
 * Sends a user connection request for the URL in params[0] through HttpRequester.sendHttpsRequest
 * and returns the outcome in a ServiceUrlResponse, together with the service type and a URL label.
 * The constructor fixes the label and the type. doInBackground builds the response in
 * fetchUserResponse on a worker thread, and onPostExecute forwards it to the callback;
 * onPreExecute has sent an empty message before that.
 */
package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.ServiceUrlResponse;

/**
 * AsyncTask that sends a user connection request for the given URL.
 */
@SuppressWarnings("unused")
public class UserConnectionTask extends AsyncTask<String, Object, ServiceUrlResponse> {

    private int type;
    private String label;
    /**
     * May be null; the message and the response are then dropped.
     */
    private final ResultCallback<ServiceUrlResponse> callback;

    public UserConnectionTask(final String label, final int serviceType, final ResultCallback<ServiceUrlResponse> callback) {
        this.label = null;
        this.type = 0;
        this.label = label;
        this.type = serviceType;
        this.callback = callback;
    }

    protected ServiceUrlResponse fetchUserResponse(String... params) {
        ServiceUrlResponse result = new ServiceUrlResponse();
        result.setServiceType(type);
        if (this.label != null && !"".equals(this.label.trim())) {
            result.setUrlToLoad(this.label);
        } else if (params != null && params.length > 0 && params[0] != null) {
            result.setUrlToLoad(params[0]);
        } else {
            result.setUrlToLoad("");
        }
        if (params != null && params.length > 0 && params[0] != null && !"".equals(params[0].trim())) {
            BaseHttpRequest baseRequest = new BaseHttpRequest(params[0]);
            VosUserConnectionRequest vosRequest = new VosUserConnectionRequest(baseRequest);
            result.setHttpResponse(HttpRequester.sendHttpsRequest(vosRequest, false, false));
        }
        return result;
    }

    /**
     * super.onPostExecute is AsyncTask's empty hook; the callback then receives the response on
     * the UI thread.
     */
    protected void deliverUserResponse(final ServiceUrlResponse result) {
        super.onPostExecute(result);
        if (callback != null) callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) callback.onMessage("");
    }

    @Override
    protected ServiceUrlResponse doInBackground(String... params) {
        return fetchUserResponse(params);
    }

    @Override
    protected void onPostExecute(ServiceUrlResponse result) {
        deliverUserResponse(result);
    }
}
