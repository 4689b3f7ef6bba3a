/*
 * Holds a list of FormAccess resume headers and the request that fetched them, on top of the state
 * kept by BaseResponse. toString prints the inherited fields, the request and each header.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class ResumeHeadersResponse extends BaseResponse {

        /**
         * Stays null until it is set. getHeaders hands back this same list, so a caller that
         * changes it changes this response.
         */
        private ArrayList<FormAccess>  headers;

        private transient VosUserResumeRequest request = null;

        public ArrayList<FormAccess> getHeaders() {
            return headers;
        }

        public void setRequest(VosUserResumeRequest request) {
            this.request = request;
        }

        public void setHeaders(ArrayList<FormAccess> headers) {
            this.headers = headers;
        }

        @Override
        public String toString() {
            // A null list prints as an empty string; a non-null one prints each header through
            // Arrays.toString.
            return getClass().getName() + "[" +
                    "baseHttpResponse=" + super.httpResponse +
                    ", geoCoordinates=" + super.userLatLng +
                    ", ksMessage=" + super.ksMessage +
                    ", applicationKilled=" + super.applicationKilled +
                    ", request=" + request +
                    ", headers=" + (headers != null ? Arrays.toString(headers.toArray()) : "") +
                    ']';
        }
}
