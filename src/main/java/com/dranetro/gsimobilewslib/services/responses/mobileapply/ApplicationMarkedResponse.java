/*
 * Carries the request of an application-marked call on top of the state kept by BaseResponse, and
 * toString prints both.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

public class ApplicationMarkedResponse extends BaseResponse {

    /**
     * Transient, so serialization skips it; it has no getter and only toString reads it.
     */
    private transient VosUserApplicationMarkedRequest request = null;

    public void setRequest(VosUserApplicationMarkedRequest request) {
        this.request = request;
    }
    
    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "baseHttpResponse=" + super.httpResponse +
                ", geoCoordinates=" + super.userLatLng +
                ", ksMessage=" + super.ksMessage +
                ", applicationKilled=" + super.applicationKilled +
                ", request=" + request +
                ']';
    }
}
