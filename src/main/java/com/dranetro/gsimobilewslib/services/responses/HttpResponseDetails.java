/*
 * Records what happened on one HTTP exchange: the status code, date, length, content type and
 * encoding, the body text, any exception or general message, the URL, and flags for app expiry and
 * connection timeout. Every field is transient, so Gson never reads or writes this class. A caller
 * fills it through the setters and attaches it to a BaseResponse, whose toJson nests this class's
 * toJson. Date, length, encoding and the timeout flag have setters but no getters, so they come
 * back out only through toJson and toString.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.util.EscapeUtils;

public class HttpResponseDetails {
    /**
     * Starts at 500, so a response never updated through setResponseCode reads as a server error.
     */
    private transient int responseCode = 500;

    /*
     * Use the 'set' and 'get' methods to access all private fields.
     */

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    private transient long date = 0;

    public void setDate(long date) {
        this.date = date;
    }

    private transient long length = 0;

    public void setLength(long length) {
        this.length = length;
    }

    private transient String responseMessage = null;

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    private transient String contentType = null;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private transient String encoding = null;

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Holds the raw body text, which LoginResponse.resolveAuthId searches for known failure
     * phrases.
     */
    private transient String responseData = null;

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    private transient String exception = null;

    public void setException(String exception) {
        this.exception = exception;
    }

    private transient String generalMessage = null;

    public void setGeneralMessage(String generalMessage) {
        this.generalMessage = generalMessage;
    }

    private transient String url = null;

    public void setUrl(String url) {
        this.url = url;
    }

    private transient boolean appExpired = false;

    public void setAppExpired(boolean appExpired) {
        this.appExpired = appExpired;
    }

    private transient boolean connectionTimeout = false;

    public void setConnectionTimeout(boolean connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /*
     * Use the following methods to retrieve HTTP Response details.
     */

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getContentType() {
        return contentType;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getException() {
        return exception;
    }

    public String getGeneralMessage() {
        return generalMessage;
    }
    
    public String getUrl() {
        return url;
    }

    public boolean isAppExpired() {
        return appExpired;
    }

    /**
     * Hand-built JSON whose keys differ from the field names: date is "Content-Date", length is
     * "Content-Length" and connectionTimeout is "ConnectionTO". Numbers and booleans are written
     * unquoted. String fields are JSON-escaped and wrapped in quotes.
     */
    public String toJson() {
        // Each string value is closed by the quote at the start of the next literal, so inserting
        // or reordering a key means moving those escaped quote pairs with it.
        return "{\"ResponseCode\":" + responseCode +
                ",\"Content-Date\":" + date +
                ",\"Content-Length\":" + length +
                ",\"ResponseMessage\":\"" + escapeJson(responseMessage) +
                "\",\"ContentType\":\"" + escapeJson(contentType) +
                "\",\"Content-Encoding\":\"" + escapeJson(encoding) +
                "\",\"ResponseData\":\"" + escapeJson(responseData) +
                "\",\"Exception\":\"" + escapeJson(exception) +
                "\",\"GeneralMessage\":\"" + escapeJson(generalMessage) +
                "\",\"Url\":\"" + escapeJson(url) +
                "\",\"AppExpired\":" + appExpired +
                ",\"ConnectionTO\":" + connectionTimeout +
                "}";
    }

    /**
     * String.valueOf turns a null field into the text "null" before escaping, so an unset
     * responseMessage is written as "ResponseMessage":"null" rather than as a JSON null. toJson
     * supplies the surrounding quotes.
     */
    private static String escapeJson(String s) {
        return EscapeUtils.escapeJson(String.valueOf(s), false);
    }

    @Override
    public String toString() {
        return getClass().getName() + "[responseCode=" + responseCode + ", date="
                + date + ", length=" + length + ", strResponseMessage="
                + responseMessage + ", strContentType=" + contentType
                + ", strEncoding=" + encoding + ", strResponseData="
                + responseData + ", strException=" + exception
                + ", strGeneralMessage=" + generalMessage + ", strUrl=" + url
                + ", bAppExpired=" + appExpired + ", bConnectionTO="
                + connectionTimeout + "]";
    }

}
