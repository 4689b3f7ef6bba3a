/*
 * Carries the count of new messages returned for a user connection request, next to the status
 * fields inherited from BaseResponse. The count comes as a nested MessageCount object, and
 * toString lists the inherited fields first, then the count and the request.
 */
package com.dranetro.gsimobilewslib.communications;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class MessageCountResponse extends BaseResponse {

    private VosUserConnectionRequest request    = null;
    /**
     * When Gson maps this class, the JSON key NewMessageCount fills this field instead of the Java
     * field name.
     */
    @SerializedName("NewMessageCount")
    private MessageCount newMessageCount        = null;

    public MessageCount getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(MessageCount newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "baseHttpResponse=" + this.httpResponse + ", " +
                "geoCoordinates=" + this.userLatLng + ", " +
                "ksMessage=" + this.ksMessage + ", " +
                "applicationKilled=" + this.applicationKilled + ", " +
                "count=" + this.newMessageCount + ", " +
                "request=" + this.request + "]";
    }

    public void setRequest(VosUserConnectionRequest request) {
        this.request = request;
    }
}
