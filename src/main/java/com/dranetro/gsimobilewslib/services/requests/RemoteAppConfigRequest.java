/*
 * Adds a device type and a device ID to a user connection request, and turns them, together with
 * the inherited debug text, into a JSON request body. The sid, site code, app name, coordinates
 * and base request come from the parent class, and this class reads them only in toString.
 */
package com.dranetro.gsimobilewslib.services.requests;

public class RemoteAppConfigRequest extends VosUserConnectionRequest {

    protected transient String deviceType = null;
    protected transient String deviceId = null;

    /**
     * Each null value becomes an empty string. With deviceType "phone" and the other two null, the
     * body is {"DeviceType":"phone","DeviceID":"","DebugData":""}.
     */
    public String getBody() {
        StringBuilder body = new StringBuilder();
        body.append("{\"DeviceType\":\"").append((deviceType != null ? deviceType : "")).append(
                "\",\"DeviceID\":\"").append((deviceId != null ? deviceId : "")).append(
                        "\",\"DebugData\":\"").append((debugData != null ? debugData : "")).append("\"}");
        return body.toString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return getClass().getName() +
            "[BaseHttpRequest=" + baseHttpRequest +
            ", strDebugData=" + debugData +
            ", strAppName=" + appName +
            ", strSid=" + sid +
            ", strSiteCode=" + siteCode +
            ", userCoordinates=" + userLatLng +
            ", strDeviceType=" + deviceType +
            ", strDeviceId=" + deviceId +
            "]";
    }

}
