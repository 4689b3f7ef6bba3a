package com.dranetro.gsimobilewslib.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosSessionService;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;

/**
 * This is an Android async task for performing a remote login or logout attempt.
 *
 */
public class LoginTask extends AsyncTask<VosUserLoginRequest, Void, LoginResponse> {

    private final ResultCallback<LoginResponse> callback;
    /**
     * The constructor always overwrites this. 0 selects logout and 1 selects login.
     */
    private int requestType = 1;

    /**
     * Instantiate the task for a login attempt. The hosting Activity or Fragment should provide a ResultCallback
     * to receive the LoginResponse object.
     *
     * @param requestType   int
     * @param callback      ResultCallback<LoginResponse>
     */
    public LoginTask(int requestType, ResultCallback<LoginResponse> callback)
    {
        this.requestType = requestType;
        this.callback = callback;
    }

    /**
     * Execute the login request.
     *
     * @param requests VosUserLoginRequest[]
     * @return LoginResponse
     */
    protected LoginResponse executeLogin(VosUserLoginRequest... requests)
    {
        LoginResponse response = null;
        try {
            // Null or empty input skips the service call and falls through to an empty response.
            if (requests != null && requests.length > 0) {
                switch (requestType) {
                    case 0:
                        response = VosSessionService.logOutOfVos(requests[0]);
                        break;
                    case 1:
                        response = VosSessionService.loginToVos(requests[0]);
                        break;
                    // Any other requestType makes no remote call and yields an empty response.
                    default:
                        break;
                }
            }
            // The callback never receives null, because a missing result is replaced by an empty
            // LoginResponse.
            if (response == null) {
                response = new LoginResponse();
                // A login request without a response is reported as an error.
                HttpResponseDetails errResponse = null;
                // Only login builds error details here. An empty logout result is returned without
                // them.
                if (this.requestType == 1) {
                    errResponse = new HttpResponseDetails();
                    ResponseErrorHandler.fillErrorResponse(errResponse, null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions from either service call end here, so failures also reach the callback as
            // an empty response.
            response = new LoginResponse();
            HttpResponseDetails errResponse = new HttpResponseDetails();
            ResponseErrorHandler.fillErrorResponse(errResponse, ex);
            response.setHttpResponse(errResponse);
        }
        return response;
    }

    /**
     * Deliver the response to the callback handler.
     *
     * @param response LoginResponse
     */
    protected void handleResult(LoginResponse response)
    {
        // Called from onPostExecute, so the callback runs on the UI thread. With no callback the
        // result is dropped.
        super.onPostExecute(response);
        if (this.callback != null) {
            this.callback.onResult(response);
        }
    }

    /**
     * Background thread task method.
     *
     * @param params VosUserLoginRequest[]
     * @return LoginResponse
     */
    @Override
    protected LoginResponse doInBackground(VosUserLoginRequest[] params) {
        return executeLogin(params);
    }

    /**
     * UI Thread task completion handler.
     *
     * @param result LoginResponse
     */
    @Override
    protected void onPostExecute(LoginResponse result) {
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
