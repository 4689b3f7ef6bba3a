/*
 * Holds the outcome of an application submit call. Gson fills the error id, next steps and error
 * message from the JSON keys named in @SerializedName, and setRequest attaches the submitting
 * request afterwards. Only nextSteps has a getter; toString prints every field.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ApplicationSubmitResponse extends BaseResponse {

    /**
     * Initialized to -1, and nextSteps and errorMessage to empty strings rather than null.
     */
    @SerializedName("ErrorID")
    private int errorId = -1;

    @SerializedName("NextSteps")
    private String nextSteps = "";

    @SerializedName("ErrorMessage")
    private String errorMessage = "";

    /**
     * Transient, so Gson leaves it out of both parsing and output.
     */
    private transient VosUserApplicationSourceRequest request = null;

    /**
     * @return the nextSteps
     */
    public String getNextSteps() {
        return nextSteps;
    }

    public void setRequest(VosUserApplicationSourceRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "baseHttpResponse=" + super.httpResponse +
                ", geoCoordinates=" + super.userLatLng +
                ", ksMessage=" + super.ksMessage +
                ", applicationKilled=" + super.applicationKilled +
                ", errorID=" + errorId +
                ", nextSteps=" + nextSteps +
                ", errorMessage=" + errorMessage +
                ", request=" + request +
                ']';
    }
}
