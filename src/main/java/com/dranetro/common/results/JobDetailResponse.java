/*
 * Carries the result of a job-detail call: a list of VosJobDetailHeader entries, the request that
 * produced it, and the HTTP details from BaseResponse; toString prints all of them for debug
 * logging.
 */
package com.dranetro.common.results;

import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;

public class JobDetailResponse extends BaseResponse {

   private ArrayList<VosJobDetailHeader> headers = null;
   /**
    * transient keeps the request out of Java serialization and, with Gson's defaults, out of JSON.
    */
   private transient VosJobDetailRequest request=null;

   public JobDetailResponse() {
      super();
   }
   
   public ArrayList<VosJobDetailHeader> getHeaders() {
      return headers;
   }

   public void setRequest(VosJobDetailRequest request) {
      this.request = request;
   }

   public void setHeaders(ArrayList<VosJobDetailHeader> headers) {
      this.headers = headers;
   }

   public VosJobDetailRequest getRequest() {
      return request;
   }

   @Override
   public String toString() {
      // The headers list is printed under the label searchResults.
      return getClass().getName() + "[baseHttpResponse=" + httpResponse + ", geoCoordinates=" + userLatLng
            + ", ksMessage=" + ksMessage + ", applicationKilled=" + applicationKilled
            + ", searchResults=" + headers + ", request=" + request + "]";
   }
}
