/*
 * Result holder for a detail-list request: the task that builds it stores the originating
 * connection request and the parsed DetailData list next to the HTTP details kept by BaseResponse.
 */
package com.dranetro.common.results;

import com.dranetro.common.model.DetailData;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;

public class DetailDataResponse extends BaseResponse {

   /**
    * transient keeps the request out of Java serialization and, under Gson's default settings, out
    * of JSON output.
    */
   private transient VosUserConnectionRequest request=null;

   private ArrayList<DetailData> details=null;

   public DetailDataResponse() {
   }

   public VosUserConnectionRequest getRequest() {
      return request;
   }

   public void setRequest(VosUserConnectionRequest request) {
      this.request = request;
   }

   public void setDetails(ArrayList<DetailData> details) {
      this.details = details;
   }

   public ArrayList<DetailData> getDetails() {
      return details;
   }

}
