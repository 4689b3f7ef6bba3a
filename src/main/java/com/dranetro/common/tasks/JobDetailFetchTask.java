/*
 * Loads one job's details over HTTPS off the UI thread and delivers them as a JobDetailResponse
 * holding at most one VosJobDetailHeader. loadJobDetail sends the request, logs it when debug is
 * on, and calls applyResponse, which decodes the body with GsonConverter, hands the request to the
 * header's populate and marks its favorite flag. Any exception from this chain is turned into a
 * fresh response whose HTTP details describe the error.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class JobDetailFetchTask extends AsyncTask<VosJobDetailRequest, Long, JobDetailResponse> {
   private final ResultCallback<JobDetailResponse> callback;
   
   public JobDetailFetchTask(final ResultCallback<JobDetailResponse> callback){
      super();
      this.callback=callback;
   }

   /**
    * Static, so the result depends only on the request and the server reply; exceptions propagate
    * to doInBackground.
    */
   private static JobDetailResponse loadJobDetail(final VosJobDetailRequest request) {
      final JobDetailResponse response = new JobDetailResponse();
      
      HttpResponseDetails httpResponse = HttpRequester.sendHttpsRequest(request, false, true);
      response.setRequest(request);
      response.setHttpResponse(httpResponse);

      // The response is logged before the body is parsed, so its headers still print as null.
      if (AppSettings.getInstance().isDebugEnabled()) {
         Log.d("JSM", "searchVosForJobDetails request:" + (request != null ? request.toString() : "null") + ", " + response.toString());
      }

      applyResponse(request, httpResponse, response);
      // The favorite flag is set again on the first header after parsing; for an unauthorized or
      // blank reply the list is empty and this is skipped.
      if (response.getHeaders() != null && response.getHeaders().size() > 0 && request != null) {
         response.getHeaders().get(0).setAsFavorite(request.getIsFavorite());
      }
      return (response);
   }

   private static void applyResponse(final VosJobDetailRequest request, final HttpResponseDetails httpResponse, final JobDetailResponse response) {
      // Whitespace-only bodies count as blank and give an empty list, like a missing body.
      if (httpResponse != null && httpResponse.getResponseData() != null && !"".equals(httpResponse.getResponseData().trim())) {
         // an unauthorized answer yields an empty result list
         if (httpResponse.getResponseData().toLowerCase().contains("unauthorized access") || httpResponse.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The body is lowercased before the match, so the phrase counts in any letter case; a
            // 401 code alone also counts.
            response.setHeaders(new ArrayList<VosJobDetailHeader>());
         }
         else {
            SessionManager.getInstance().log("GJDT","response:" + httpResponse.getResponseData());
            final VosJobDetailHeader detail = new GsonConverter().fromJsonString(httpResponse.getResponseData(), VosJobDetailHeader.class);
            // If decoding yields null, headers stay null rather than empty.
            if (detail != null) {
               if (request != null) {
                  detail.populate(request);
               }
               if (request != null) {
                  detail.setAsFavorite(request.getIsFavorite());
               }
               final ArrayList<VosJobDetailHeader> details = new ArrayList<VosJobDetailHeader>();
               SessionManager.getInstance().log("GJDT","detail:" + detail.toString());
               details.add(detail);
               response.setHeaders(details);
            }
         }
      }
      else {
         response.setHeaders(new ArrayList<VosJobDetailHeader>());
      }
   }

   @Override
   protected JobDetailResponse doInBackground(final VosJobDetailRequest... requests) {
      JobDetailResponse result = null;
      try {

         // Null or empty input leaves result null, and the callback receives null.
         if (requests != null && requests.length > 0 && requests[0] != null) {

            result = loadJobDetail(requests[0]);
         }
      }
      catch (final Exception e) {
         e.printStackTrace();
         // The error response carries no request and no headers; ResponseErrorHandler fills its
         // fresh HTTP details from the exception.
         result = new JobDetailResponse();
         result.setHttpResponse(new HttpResponseDetails());
         ResponseErrorHandler.fillErrorResponse(result.getHttpResponse(), e);
      }

      return result;
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      if (callback != null) {
         callback.onMessage("");
      }
   }

   @Override
   protected void onPostExecute(final JobDetailResponse jobDetailResponse) {
      super.onPostExecute(jobDetailResponse);
      this.deliverResult(jobDetailResponse);
   }

   protected void deliverResult(final JobDetailResponse response) {
      if (callback != null) {
         callback.onResult(response);
      }
   }

}
