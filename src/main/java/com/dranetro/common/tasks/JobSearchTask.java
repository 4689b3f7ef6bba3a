package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.VosService;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.JobSearchResponse;

/**
 * Runs a VOS job search on a background thread. Rejected locations and exceptions both come back
 * as a JobSearchResponse with HTTP details, and only a missing request produces null.
 */
public class JobSearchTask extends AsyncTask<VosJobSearchRequest, String, JobSearchResponse> {
    private ResultCallback<JobSearchResponse> callback;

    public JobSearchTask(ResultCallback<JobSearchResponse> callback) {
        this.callback = callback;
    }

    /**
     * Either use the VOS service to retrieve data, or return a response carrying an invalid location error.
     *
     * @param confirmAreaResponse Whether the search area passed validation and the service may be called.
     * @param request The VosJobSearchRequest to run.
     * @return JobSearchResponse from the VOS web service, or one describing the invalid location.
     */
    private JobSearchResponse fetchResponse(boolean confirmAreaResponse, VosJobSearchRequest request) {
        JobSearchResponse response;

        SessionManager.getInstance().log("VJST", "getJobSearchResponse --- bUseService:" + confirmAreaResponse + ", request:" + (null == request ? "NULL OR BLANK" : request.toString()));

        if (confirmAreaResponse) {
            SessionManager.getInstance().log("VJST", "getJobSearchResponse --- get response");
            response = VosService.searchVosForJobs(request, 0);
        } else {
            SessionManager.getInstance().log("VJST", "getJobSearchResponse --- INVALID LOCATION");
            // build an http exception to return as location data did not pass validation
            response = new JobSearchResponse();
            HttpResponseDetails httpResponseDetails = new HttpResponseDetails();
            httpResponseDetails.setConnectionTimeout(false);    // not a connection problem; invalid input
            httpResponseDetails.setException("INVALID_LOCATION_DATA_EXCEPTION");
            httpResponseDetails.setResponseCode(418);
            httpResponseDetails.setResponseMessage("INVALID_LOCATION_DATA");
            httpResponseDetails.setGeneralMessage("INVALID_LOCATION_DATA");
            response.setHttpResponse(httpResponseDetails);
        }

        return response;
    }

    /**
     * Run the search for a state when state searches are allowed and a state is given;
     * otherwise run it only if the search area is confirmed.
     *
     * @param request The VosJobSearchRequest to run.
     * @return JobSearchResponse is a response from the server.
     */
    private JobSearchResponse searchVosForJobs(VosJobSearchRequest request) {
        JobSearchResponse response;

        SessionManager.getInstance().log("VJST", "getJobSearchResponse --- START");

        // The request must be non-null here. When the search area is 1, state searches are allowed
        // and the state is non-blank, the value passed on is getAllowStateSearches(), which is
        // already true. So the service is always called and confirmSearchArea is skipped. With a
        // state of "  ", the trim makes it blank and confirmSearchArea decides instead.
        boolean bStateSearches = request.getSearchArea() == 1 && request.getAllowStateSearches()
                && null != request.getState() && !"".equals(request.getState().trim());
        if (bStateSearches) {
            response = fetchResponse(request.getAllowStateSearches(), request);
        } else {
            response = fetchResponse(request.confirmSearchArea(), request);
        }
        return response;
    }

    /**
     * Run the search and make sure the response carries its request, generating a search key if needed.
     *
     * @param request The VosJobSearchRequest to run.
     * @return JobSearchResponse is a response from the server.
     */
    private JobSearchResponse runSearch(VosJobSearchRequest request) {
        SessionManager.getInstance().log("VJST", "DIB --- ptk --- START");
        JobSearchResponse response = searchVosForJobs(request);
        if (null != response) {
            SessionManager.getInstance().log("VJST", "doInBackground --- response is not null, attempt to save");
            // A response that already carries a request is left as it is. Otherwise the caller's
            // request is attached, and it is given a search key first if its key is null or blank.
            if (null == response.getRequest()) {
                if (null == request.getSearchKey() || "".equals(request.getSearchKey().trim())) {
                    request.generateSearchKey(true);
                }
                response.setRequest(request);
            }
        }

        SessionManager.getInstance().log("VJST", "doInBackground --- no exception");

        return response;
    }

    protected JobSearchResponse executeSearch(VosJobSearchRequest... params) {
        JobSearchResponse response;

        // With no usable request the result is null, and the callback receives null.
        if (null != params && params.length != 0 && null != params[0]) {
            SessionManager.getInstance().log("VJST", "doInBackground --- request" + (null != params[0] ? params[0].toString() : ""));
            try {
                // confirmInput may throw before any search runs. That exception, like any thrown
                // by the search, is turned into error details by ResponseErrorHandler, and the
                // request stays attached.
                params[0].confirmInput();
                response = runSearch(params[0]);
            } catch (Exception e) {
                e.printStackTrace();

                response = new JobSearchResponse();
                HttpResponseDetails apiResponse = new HttpResponseDetails();
                ResponseErrorHandler.fillErrorResponse(apiResponse, e);

                response.setHttpResponse(apiResponse);
                response.setRequest(params[0]);
            }
        } else {
            response = null;
        }

        return response;
    }

    /**
     * Now that the results of the async task complete its work (doInBackground(...)), use the callback
     * to pass on the result to the calling activity.
     *
     * @param result The result of the operation).
     */
    protected void deliverResult(JobSearchResponse result) {
        super.onPostExecute(result);
        if (null != callback) {
            callback.onResult(result);
        }
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * params The parameters of the task.
     *
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected JobSearchResponse doInBackground(VosJobSearchRequest... params) {
        return executeSearch(params);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param jobSearchResponse The result of the operation computed by {@link #doInBackground}.
     */
    @Override
    protected void onPostExecute(JobSearchResponse jobSearchResponse) {
        deliverResult(jobSearchResponse);
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != callback) {
            // Always sends an empty message, since this task is given none.
            callback.onMessage("");
        }
    }
}
