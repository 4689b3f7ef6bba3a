/*
 * Holds a list of cover letters and the request that fetched them, on top of the state kept by
 * BaseResponse. toString prints the inherited fields, the request and each letter.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.model.mobileapply.NamedBodyWithId;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class CoverLettersResponse extends BaseResponse {

        /**
         * Package-private, unlike the request, so classes in this package can reach it without the
         * accessors.
         */
        ArrayList<NamedBodyWithId> coverLetters = null;
        
        /**
         * Not transient, unlike the request fields of the other mobile-apply responses, so
         * serialization includes it.
         */
        private VosUserCoverLetterRequest request = null;

        public ArrayList<NamedBodyWithId> getCoverLetters() {
            return coverLetters;
        }

        public void setRequest(VosUserCoverLetterRequest request) {
            this.request = request;
        }

        public void setCoverLetters(ArrayList<NamedBodyWithId> coverLetters) {
            this.coverLetters = coverLetters;
        }

        @Override
        public String toString() {
            // A null list prints as an empty string rather than null; two letters print as [first,
            // second] through Arrays.toString.
            return getClass().getName() + "[" +
                    "baseHttpResponse=" + super.httpResponse +
                    ", geoCoordinates=" + super.userLatLng +
                    ", ksMessage=" + super.ksMessage +
                    ", applicationKilled=" + super.applicationKilled +
                    ", request=" + request +
                    ", coverLetters=" + (coverLetters != null ? Arrays.toString(coverLetters.toArray()) : "")  +
                    ']';
        }
}
