/*
 * Carries the request of a create-letter call and an integer result, on top of the state kept by
 * BaseResponse. Both fields are transient, so serialization skips them. The result starts at -1
 * and, like the request, only toString reads it.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

public class CreateLetterResponse extends BaseResponse {

    private transient int result = -1;

    private transient VosUserCreateLetterRequest request = null;

    public void setRequest(VosUserCreateLetterRequest request) {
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
                ", result=" + result +
                ']';
    }
}
