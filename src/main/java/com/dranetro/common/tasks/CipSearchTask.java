/*
 * Runs one HTTPS request off the UI thread and turns a JSON array reply into a list of CipData
 * entries. onPreExecute sends the title through the callback's onMessage, doInBackground sends the
 * request and calls parseCips, and onPostExecute hands the DetailDataResponse to deliverResult,
 * which calls onResult. Failures are recorded in the response's HTTP details instead of being
 * thrown, so the callback gets the response object, or null when no request was given.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.resume.CipData;
import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CipSearchTask extends AsyncTask<VosUserConnectionRequest, Integer, DetailDataResponse> {

   protected String title;
   private final ResultCallback<DetailDataResponse> callback;

   public CipSearchTask(final String title, final ResultCallback<DetailDataResponse> callback) {
      super();
      this.title = title;
      this.callback = callback;
   }

   /**
    * Appends each accepted entry to details; an unparsable or non-array body throws JSONException
    * up to doInBackground, which then leaves the response's details unset.
    */
   private void parseCips(final String data, final ArrayList<DetailData> details) throws JSONException {
      SessionManager.getInstance().log("CFDT", "pr --- dat:" + ((data != null) ? data : ""));
      final JSONArray arr = new JSONArray(data);
      if (arr.length() != 0) {
         for (int idx = 0; idx < arr.length(); idx++) {
            // Non-object entries are skipped; a field that is missing or not a string stays empty,
            // so {"CipTitle":"A","CipCode":5} gives title A and an empty key.
            if (arr.get(idx) != null && arr.get(idx) instanceof JSONObject) {
               final JSONObject ob = (JSONObject) arr.get(idx);
               final CipData cip = new CipData();
               String title = "";
               String key = "";
               if (ob.has("CipTitle") && ob.get("CipTitle") instanceof String) {
                  title = ob.getString("CipTitle");
               }
               if (ob.has("CipCode") && ob.get("CipCode") instanceof String) {
                  key = ob.getString("CipCode");
               }
               cip.setData(title);
               cip.setKey(key);
               // Only entries accepted by CipData.isValid are kept.
               if(cip.isValid()){
                  details.add(cip);   
               }
               
            }
         }
      }
   }

   @Override
   protected DetailDataResponse doInBackground(final VosUserConnectionRequest... requests) {
      DetailDataResponse resp = null;
      // Null input yields a null result, which still reaches the callback.
      if (requests != null && requests[0] != null) {
         resp = new DetailDataResponse();
         resp.setRequest(requests[0]);
         try {
            final HttpResponseDetails response = HttpRequester.sendHttpsRequest(requests[0], false, true);
            resp.setHttpResponse(response);
            final ArrayList<DetailData> details = new ArrayList<DetailData>();
            // A null or empty body skips parsing and leaves an empty, non-null list.
            if (response != null && response.getResponseData() != null && !"".equals(response.getResponseData())) {
               parseCips(response.getResponseData(), details);
            }
            resp.setDetails(details);
         }
         catch (final Exception e) {
            e.printStackTrace();
            if (resp.getRequest() == null) {
               resp.setRequest(requests[0]);
            }
            // Sending may have failed before any HTTP details were stored, so an empty record is
            // created to carry the exception.
            if (resp.getHttpResponse() == null) {
               resp.setHttpResponse(new HttpResponseDetails());
            }

            resp.getHttpResponse().setException(e.getClass().getName());
            // The localized message goes to the general message and the plain message to the
            // response message; either becomes an empty string when null.
            resp.getHttpResponse().setGeneralMessage(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
            resp.getHttpResponse().setResponseMessage(e.getMessage() != null ? e.getMessage() : "");
         }
      }
      return (resp);
   }

   @Override
   protected void onPostExecute(final DetailDataResponse resp) {
      super.onPostExecute(resp);
      this.deliverResult(resp);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      if (callback != null) {
         callback.onMessage(title != null ? title : "");
      }
   }

   protected void deliverResult(final DetailDataResponse resp) {
      if (callback != null) {
         callback.onResult(resp);
      }
   }

}
