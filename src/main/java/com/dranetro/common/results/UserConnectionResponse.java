/*
 * Pairs a connection request with its HTTP result and an integer position, all given to the
 * constructor; only getters are declared here.
 */
package com.dranetro.common.results;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

public class UserConnectionResponse extends BaseResponse{
   private final VosUserConnectionRequest request;
   private int position;

   public UserConnectionResponse(final VosUserConnectionRequest request, final HttpResponseDetails httpResponse,
         final int position ) {
      super();
      this.request = request;
      // The HTTP details go through the inherited setter, since that field lives in BaseResponse.
      this.setHttpResponse(httpResponse);
      this.position = position;
   }

   public VosUserConnectionRequest getRequest() {
      return request;
   }

   public int getPosition() {
      return position;
   }
}
