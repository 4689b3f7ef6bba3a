/*
 * Sends one resume API request on an AsyncTask worker thread and returns an ErrorResponse holding
 * the request, the HTTP result and, for POSTs, the ErrorID and ErrorMessage parsed from the JSON
 * body. The request's tag must be a non-blank String; otherwise nothing is sent and the response
 * carries only the request. Debug data containing "delete" in any case switches to a delete
 * request with no body parsing. onPreExecute posts initialMessage, doInBackground runs
 * fetchResume, onPostExecute hands the result to deliverResume, and exceptions are folded into the
 * response rather than thrown.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.resume.ErrorResponse;
import com.dranetro.gsimobilewslib.util.StringUtils;

import org.json.JSONObject;

/**
 * Generic Resume API Executor
 *
 */
public class ResumeRequestTask extends AsyncTask<VosUserConnectionRequest, Void, ErrorResponse> {

    private final ResultCallback<ErrorResponse> callback;
    /**
     * Only read on the POST path, where it is passed through to sendHttpsPost.
     */
    private boolean forceRefresh = false;
    /**
     * A null value is sent to the callback as an empty string.
     */
    protected String initialMessage;

    /**
     * Constructor
     *
     * @param forceRefresh  boolean: force refresh
     * @param initialMsg  String: initial status message
     * @param resultEventHandler  ResultCallback: delivers the response
     */
    public ResumeRequestTask(boolean forceRefresh, String initialMsg, ResultCallback<ErrorResponse> resultEventHandler) {
        this.forceRefresh = forceRefresh;
        this.initialMessage = initialMsg;
        this.callback = resultEventHandler;
    }

    /**
     * Sends the resume request
     *
     * @param params VosUserConnectionRequest[]: the request
     * @return ErrorResponse: the response
     */
    protected ErrorResponse fetchResume(VosUserConnectionRequest... params) {
        final ErrorResponse response = new ErrorResponse();
        // Read before the try, so params must hold at least one element; attaching the request
        // first lets the caller identify it even when nothing is sent.
        response.setRequest(params[0]);

        try {
            if (params[0] != null && params[0].getTag() != null && params[0].getTag() instanceof String) {
                final String sRequestParam = (String) params[0].getTag();
                // The full tag text is logged before the blank check.
                SessionManager.getInstance().log("URAT","dib --- daT:" + sRequestParam);
                if (!"".equals(sRequestParam.trim())) {
                    // Matching is case-insensitive, so debug data such as "DELETE_ITEM" selects
                    // the delete request.
                    if(params[0].getDebugData() != null && params[0].getDebugData().toLowerCase().contains("delete")) {
                        response.setHttpResponse(HttpRequester.sendDeleteRequest(params[0]));
                        response.setRequest(params[0]);
                    } else {
                        final HttpResponseDetails httpResponse = HttpRequester.sendHttpsPost(params[0], sRequestParam, forceRefresh);
                        response.setHttpResponse(httpResponse);

                        // parseErrorResponse always returns two non-null strings, so this check
                        // always passes; for a body {"ErrorID":12,"ErrorMessage":"Bad"} the result
                        // is ["12","Bad"], giving errorId 12 and message "Bad".
                        final String[] responseContents = parseErrorResponse(httpResponse);
                        if (responseContents != null && responseContents.length >= 2) {
                            // The errorId is set only when isNumeric accepts the trimmed first
                            // element, so a non-numeric value never reaches Integer.valueOf.
                            if (responseContents[0] != null && StringUtils.isNumeric(responseContents[0].trim())) {
                                response.setErrorId(Integer.valueOf(responseContents[0].trim()));
                            }
                            // Always true for a parseErrorResponse result, so even a successful
                            // reply gets a message, such as "No message body" when the key is
                            // absent.
                            if (responseContents[1] != null) {
                                response.setErrorMessage(responseContents[1]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // A response already stored by the POST is kept and only gains the exception details;
            // a blank one is created only when none exists.
            if (response.getHttpResponse() == null) {
                response.setHttpResponse(new HttpResponseDetails());

                if (response.getRequest() == null) {
                    if (params[0] != null) {
                        response.setRequest(params[0]);
                    } else {
                        // Gives the callback a non-null request, built from an empty string and
                        // 15000, 15000.
                        response.setRequest(new VosUserConnectionRequest(new BaseHttpRequest("", 15000, 15000)));
                    }
                }
            }

            response.getHttpResponse().setException(e.getClass().getName());
            // Falls back from the localized message to the plain message to "", so the general
            // message is never null.
            response.getHttpResponse().setGeneralMessage((e.getLocalizedMessage() != null) ? e.getLocalizedMessage() : ((e.getMessage() != null) ? e.getMessage() : ""));
        }

        return response;
    }

    /**
     * Delivers the resume http response
     *
     * @param response ErrorResponse: the response result
     */
    protected void deliverResume(ErrorResponse response) {
        super.onPostExecute(response);

        // A null callback drops the result.
        if (callback != null) {
            callback.onResult(response);
        }
    }

    /**
     * Errors come back as JSON with "ErrorID" and "ErrorMessage"...parse and return as an String array
     *
     * @param response HttpResponseDetails: the response
     * @return String[] : [0] = ErrorID, [1] = ErrorMessage
     */
    public String[] parseErrorResponse(HttpResponseDetails response) {
        // Public and callable on its own; every path returns a two-element array with non-null
        // entries.
        String[] responseContents;

        if(response != null && response.getResponseData() != null && !"".equals(response.getResponseData().trim())) {
            try {
                responseContents = new String[2];
                JSONObject jsonObject = new JSONObject(response.getResponseData().trim());
                // ErrorID must be a JSON integer; a quoted "12" or 12.5 gives "" instead.
                if (jsonObject.has("ErrorID") && jsonObject.get("ErrorID") != null && jsonObject.get("ErrorID") instanceof Integer) {
                    responseContents[0] = String.valueOf((int) jsonObject.get("ErrorID"));
                } else {
                    responseContents[0] = "";
                }
                if (jsonObject.has("ErrorMessage") && jsonObject.get("ErrorMessage") != null && jsonObject.get("ErrorMessage") instanceof String) {
                    responseContents[1] = (String) jsonObject.get("ErrorMessage");
                } else {
                    // Used when the key is missing or not a string, even if the body is valid
                    // JSON.
                    responseContents[1] = "No message body";
                }
            } catch (Exception e) {
                // A fresh array replaces any partly filled one, so a failure never mixes parsed
                // and sentinel values.
                responseContents = new String[2];
                responseContents[0] = "";
                responseContents[1] = "FAILED TO READ JSON";
                e.printStackTrace();
            }
        } else {
            // A null or blank body gets the same sentinel as unparsable JSON.
            responseContents = new String[2];
            responseContents[0] = "";
            responseContents[1] = "FAILED TO READ JSON";
        }

        return responseContents;
    }

    @Override
    protected ErrorResponse doInBackground(VosUserConnectionRequest... params) {
        return fetchResume(params);
    }

    @Override
    protected void onPostExecute(ErrorResponse response) {
        deliverResume(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Sets initial message
        if (callback != null) {
            callback.onMessage((initialMessage != null) ? initialMessage : "");
        }

    }

}
