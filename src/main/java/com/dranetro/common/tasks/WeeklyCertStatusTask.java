/*
 * Fetches a user's weekly certification status report on an AsyncTask worker thread and hands a
 * WeeklyCertStatusResponse to the callback on the UI thread. fetchReport sends params[0] with
 * sendHttpsRequest and stores the HTTP result and request. When the body is non-blank, it builds a
 * WeeklyCertStatusReport either through GsonConverter or by reading eight JSON keys by hand,
 * chosen by useMapper. No exception escapes: a missing request yields a response coded 400, and
 * send or parse failures yield one carrying the exception class and message.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.WeeklyCertStatusReport;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.WeeklyCertStatusResponse;

import org.json.JSONObject;

/**
 * Retrieves the weekly certification status for a user
 *
 */
public class WeeklyCertStatusTask extends AsyncTask<VosUserConnectionRequest, Void, WeeklyCertStatusResponse> {
    /**
     * May be null; both callback uses check it first.
     */
    private final ResultCallback<WeeklyCertStatusResponse> callback;
    /**
     * True maps the body with GsonConverter; false reads each key by hand with strict type checks.
     * The constructor always overrides this default.
     */
    private boolean useMapper = true;


    public WeeklyCertStatusTask(boolean useMapper, ResultCallback<WeeklyCertStatusResponse> resultEventHandler) {
        this.useMapper = useMapper;
        this.callback = resultEventHandler;
    }

    protected WeeklyCertStatusResponse fetchReport(VosUserConnectionRequest... params) {
        WeeklyCertStatusResponse report = new WeeklyCertStatusResponse();

        // Guards against a null params array, an empty one and a null first element; any of these
        // leads to the 400 branch, which attaches no request.
        if (params != null && params.length > 0 && params[0] != null) {
            try {
                HttpResponseDetails response = HttpRequester.sendHttpsRequest(params[0], false, true);
                // If parsing later throws, the catch replaces this with an error
                // HttpResponseDetails, so the raw response is not kept.
                report.setHttpResponse(response);
                report.setRequest(params[0]);

                if (response != null && response.getResponseData() != null && !"".equals(response.getResponseData().trim())) {
                    if(useMapper){
                        // The converter's result is stored as is, with no field checks here.
                        report.setReport(new GsonConverter().fromJsonString(response.getResponseData(), WeeklyCertStatusReport.class));
                    } else {
                        // Each field is set only when its key holds a value of the exact expected
                        // type; otherwise it keeps the report's default.
                        final WeeklyCertStatusReport statusReport = new WeeklyCertStatusReport();
                        final JSONObject json = new JSONObject(response.getResponseData());

                        // json.get never returns Java null here; a JSON null comes back as
                        // JSONObject.NULL and is rejected by the instanceof String test.
                        if (json.has("ReemploymentStrategyInstructions") && json.get("ReemploymentStrategyInstructions") != null &&
                                json.get("ReemploymentStrategyInstructions") instanceof String) {
                            statusReport.setInstructions((String) json.get("ReemploymentStrategyInstructions"));
                        }
                        if (json.has("ReemploymentStatistics") && json.get("ReemploymentStatistics") != null &&
                                json.get("ReemploymentStatistics") instanceof String) {
                            statusReport.setStats((String) json.get("ReemploymentStatistics"));
                        }
                        if (json.has("Last7DaysStatistics") && json.get("Last7DaysStatistics") != null &&
                                json.get("Last7DaysStatistics") instanceof String) {
                            statusReport.setPeriodStats((String) json.get("Last7DaysStatistics"));
                        }
                        if (json.has("TodaysStatistics") && json.get("TodaysStatistics") != null &&
                                json.get("TodaysStatistics") instanceof String) {
                            statusReport.setStatsToday((String) json.get("TodaysStatistics"));
                        }
                        if (json.has("UserState") && json.get("UserState") != null &&
                                json.get("UserState") instanceof String) {
                            statusReport.setUserState((String) json.get("UserState"));
                        }
                        if (json.has("UserZip") && json.get("UserZip") != null &&
                                json.get("UserZip") instanceof String) {
                            statusReport.setUserZip((String) json.get("UserZip"));
                        }
                        if (json.has("UserOnet") && json.get("UserOnet") != null &&
                                json.get("UserOnet") instanceof String) {
                            statusReport.setUserOnet((String) json.get("UserOnet"));
                        }
                        // Radius must be a JSON integer: "Radius":25 sets 25, while "Radius":"25"
                        // or 25.0 leaves it unset.
                        if (json.has("Radius") && json.get("Radius") != null &&
                                json.get("Radius") instanceof Integer) {
                            statusReport.setRadius((Integer) json.get("Radius"));
                        }
                        // The report is attached only after every key is read; if the body is not
                        // a JSON object, no report is attached.
                        report.setReport(statusReport);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Captures the exception class name and a non-null message, using "" when the
                // exception has none.
                final HttpResponseDetails errResponse = new HttpResponseDetails();
                errResponse.setException(e.getClass().getName());
                errResponse.setGeneralMessage((e.getMessage() != null) ? e.getMessage() : "");
                report.setHttpResponse(errResponse);
                // The request is attached again so the caller can tell which request failed.
                report.setRequest(params[0]);
            }
        } else {
            final HttpResponseDetails errResponse = new HttpResponseDetails();
            // Marks the call as a bad request without any network call.
            errResponse.setResponseCode(400);
            report.setHttpResponse(errResponse);
        }

        return report;
    }

    protected void deliverResult(WeeklyCertStatusResponse displayDataResponse) {
        // A null callback drops the result.
        if (callback != null) {
            callback.onResult(displayDataResponse);
        }
    }

    @Override
    protected WeeklyCertStatusResponse doInBackground(VosUserConnectionRequest... params) {
        return fetchReport(params);
    }

    @Override
    protected void onPostExecute(WeeklyCertStatusResponse response) {
        deliverResult(response);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            // An empty message is sent before the background work starts.
            callback.onMessage("");
        }
    }
}
