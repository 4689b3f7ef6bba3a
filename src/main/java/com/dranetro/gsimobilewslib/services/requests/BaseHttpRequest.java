/*
 * Holds the target URL and two timeout values for an HTTP call, and can write them out as JSON
 * through toJson. All three fields are transient, so Java serialization of this Serializable class
 * writes none of them. Subclasses add their own request data on top of these values.
 */
package com.dranetro.gsimobilewslib.services.requests;

import java.io.Serializable;

public class BaseHttpRequest implements Serializable {

    private static final long serialVersionUID = 5748369210L;

    private transient String url = null;

    /**
     * The defaults of 7000 and 3500 stay in place unless the three-argument constructor or a
     * setter replaces them.
     */
    private transient int connectionTimeout = 7000;
    
    private transient int readTimeout = 3500;
    
    public BaseHttpRequest() { }
    public BaseHttpRequest(String url) {
        this.url = url;
    }
    public BaseHttpRequest(String url, int conTimeout, int readTimeout) {
        this.url = url;
        this.connectionTimeout = conTimeout;
        this.readTimeout = readTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getUrl() {
        return url;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null url is written as an empty string, and both timeouts are written as quoted strings. A
     * default instance therefore gives {"strURL":"","connectionTO":"7000","responseTO":"3500"}.
     */
    public String toJson() {
        StringBuilder json = new StringBuilder();
        json.append("{\"strURL\":\"").append((url != null ? url : "")).append(
                "\",\"connectionTO\":\"").append(connectionTimeout).append(
                        "\",\"responseTO\":\"").append(readTimeout).append("\"}");
        return json.toString();
    }

    @Override
    public String toString() {
        return getClass().getName() +
            "[strURL=" + url +
            ", connectionTO=" + connectionTimeout +
            ", responseTO=" + readTimeout +
            "]";
    }

}
