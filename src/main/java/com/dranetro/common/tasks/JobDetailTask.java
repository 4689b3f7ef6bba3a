/*
 * Sends a job-detail request off the UI thread either as an HTTPS POST or as a DELETE, chosen by
 * the mode given to the constructor, and hands the resulting JobDetailResponse to the callback.
 * Only the HTTP details are stored; the body is not parsed here.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.results.JobDetailResponse;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;

public class JobDetailTask extends AsyncTask<VosJobDetailRequest, Long, JobDetailResponse> {

   /**
    * Any mode other than POST (1), including the default 0, selects DELETE.
    */
   public static final int POST = 0x001;
   private int mode = 0;
   /**
    * Set by requestCancel; its value at the moment fetch sends is what sendHttpsPost receives, and
    * the DELETE path does not use it.
    */
   private boolean cancelled = false;
   private final ResultCallback<JobDetailResponse> callback;

   public JobDetailTask(final int mode, final ResultCallback<JobDetailResponse> callback) {
      super();
      this.mode = mode;
      this.callback = callback;
   }

   protected JobDetailResponse fetch(final VosJobDetailRequest... requests) {
      JobDetailResponse resp = null;

      if (requests != null && requests.length != 0 && requests[0] != null) {
         // initialize response
         resp = new JobDetailResponse();
         resp.setRequest(requests[0]);

         try {
            // POST mode sends the request, any other mode deletes it
            if (this.mode == JobDetailTask.POST) {
               resp.setHttpResponse(HttpRequester.sendHttpsPost(requests[0], null, cancelled));
            }
            else {
               resp.setHttpResponse(HttpRequester.sendDeleteRequest(requests[0]));
            }
         }
         catch (final Exception e) {
            e.printStackTrace();
            // Unlike the other tasks, a failure discards the response, so the callback gets null
            // with no error details; null input does the same.
            resp = null;
         }
      }

      return resp;
   }

   public void requestCancel() {
      cancelled = true;
   }

   protected void deliverResult(final JobDetailResponse response) {
      if (callback != null) {
         callback.onResult(response);
      }
   }

   @Override
   protected JobDetailResponse doInBackground(final VosJobDetailRequest... params) {
      return fetch(params);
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
}
