/*
 * Sends HTTP and HTTPS requests described by a VosUserConnectionRequest and reports the outcome in
 * an HttpResponseDetails rather than throwing. Every public method first checks for a request, its
 * base request and a non-blank URL, and otherwise returns code 400 with message "No URL". It then
 * opens a connection, sets timeouts and the Authorization and Location headers, and reads the
 * status and, except for PUT and DELETE, the body. Exceptions raised during the exchange or the
 * cleanup go to ResponseErrorHandler.fillErrorResponse. trustAllCertificates and trustAllHostnames
 * change process-wide HttpsURLConnection defaults, so their effect reaches every HTTPS connection
 * opened afterwards, not only the current one.
 */
package com.dranetro.gsimobilewslib;

import android.os.Build;
import android.util.Log;

import com.dranetro.gsimobilewslib.exception.ResponseErrorHandler;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Description:     This class handles Http Requests
 */
public class HttpRequester {

    /**
     * Captured once at class load, before trustAllHostnames can replace the default. The installed
     * wrapper delegates here. If it looked up the current default at verify time, it would find
     * itself and recurse.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER =
        HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Performs an HTTP request passing in the request parameters
     * @param req  the request to send
     * @return  HttpResponseDetails  the details of the response
     */
    public static HttpResponseDetails sendHttpRequest(VosUserConnectionRequest req) {
        HttpResponseDetails response;
        if (AppSettings.getInstance().isDebugEnabled()) {
            Log.d("HRM", "sendHttpRequest --- req:" + (req != null ? req.toString() : ""));
        }
        response = new HttpResponseDetails();
        // A URL made only of spaces fails the trim check and gets the 400 "No URL" result without
        // any network access.
        if ((req != null) && (req.getBaseHttpRequest() != null)
            && (req.getBaseHttpRequest().getUrl() != null)
            && (!"".equals(req.getBaseHttpRequest().getUrl().trim()))) {
            response.setUrl(req.getBaseHttpRequest().getUrl());
            InputStream in = null;
            ByteArrayOutputStream bos = null;
            HttpURLConnection urlConnection = null;
            try {
                int iResponseCode;
                // Casts to HttpURLConnection, so both http and https URLs work here. No method or
                // output is set, so the request goes out as GET.
                urlConnection = (HttpURLConnection)new URL(req.getBaseHttpRequest().getUrl()).
                        openConnection();
                urlConnection.addRequestProperty("Content-Type", "application/json");
                // The sid is sent verbatim as the Authorization value, and only when it is
                // non-blank. A null or blank sid sends no Authorization header.
                if ((req.getSid() != null) && (!"".equals(req.getSid().trim()))) {
                    urlConnection.addRequestProperty("Authorization", req.getSid());
                }
                // Builds the header by plain string concatenation, e.g. getLat 12.5 and getLng
                // -3.25 give "12.5,-3.25". A missing position is sent as "0,0".
                if (req.getUserLatLng() != null) {
                    urlConnection.addRequestProperty("Location",
                            req.getUserLatLng().getLat() + "," + req.getUserLatLng().getLng());
                }
                else {
                    urlConnection.addRequestProperty("Location", "0,0");
                }
                // Both timeouts are in milliseconds; 0 means wait indefinitely. A negative value
                // makes the setter throw, which the catch below turns into an error response.
                urlConnection.setReadTimeout(req.getBaseHttpRequest().getReadTimeout());
                urlConnection.setConnectTimeout(req.getBaseHttpRequest().getConnectionTimeout());
                // getResponseCode performs the actual exchange, so every header has to be added
                // before this line. Adding one afterwards would throw IllegalStateException.
                iResponseCode = urlConnection.getResponseCode();
                response.setResponseCode(iResponseCode);
                response.setResponseMessage(urlConnection.getResponseMessage());
                // For status 400 and above the body is on the error stream. That stream can be
                // null when the server sent no body, which is why the null check follows.
                if (iResponseCode >= 400) {
                    in = urlConnection.getErrorStream();
                }
                else {
                    in = urlConnection.getInputStream();
                }
                if (in != null) {
                    bos = new ByteArrayOutputStream();
                    // Copies the body in reads of at most 1024 bytes until read returns -1. A
                    // 2500-byte body takes at least three reads, e.g. 1024, 1024 and 452.
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        bos.write(data, 0, count);
                    }
                    // ByteArrayOutputStream.toString decodes the collected bytes with the platform
                    // default charset.
                    response.setResponseData(bos.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The same response object is passed on, so the URL and any code or message
                // already set stay available to the error handler.
                ResponseErrorHandler.fillErrorResponse(response, e);
            } finally {
                // Closes the buffer, then the input stream, then disconnects. Any exception here
                // is also reported into the response, so a failure while closing can mark an
                // exchange that otherwise completed.
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ResponseErrorHandler.fillErrorResponse(response, ex);
                }
            }
        }
        else {
            // Reuses 400 for a missing URL, so callers cannot tell this case from a server-sent
            // 400 by the code alone; the message "No URL" distinguishes it.
            response.setResponseCode(400);
            response.setResponseMessage("No URL");
        }
        return response;
    }

    /**
     * Posts strData as a UTF-8 body with JSON content type over HTTPS. When bIgnoreCertErr is
     * true, new default TLS and hostname settings are installed before the connection is opened.
     */
    public static HttpResponseDetails sendHttpsPost(VosUserConnectionRequest req,
                                                    String strData, boolean bIgnoreCertErr) {
        HttpResponseDetails response;
        if (AppSettings.getInstance().isDebugEnabled()) {
            Log.d("HRM", "sendHttpsPost --- req:" + (req != null ? req.toString() : "")
                + ", strData:" + (strData != null ? strData : ""));
        }
        response = new HttpResponseDetails();
        if ((req != null) && (req.getBaseHttpRequest() != null)
                && (req.getBaseHttpRequest().getUrl() != null)
                && (!"".equals(req.getBaseHttpRequest().getUrl().trim()))) {
            response.setUrl(req.getBaseHttpRequest().getUrl());
            // A failure to build the TLS context is only printed, and the request still proceeds
            // with whatever default socket factory was already installed.
            if (bIgnoreCertErr) {
                try {
                    trustAllCertificates();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            InputStream in = null;
            ByteArrayOutputStream bos = null;
            HttpsURLConnection urlConnection = null;
            try {
                int iResponseCode;
                // This is a JVM-wide system property, set on every call, so it also affects
                // connections made elsewhere in the process.
                System.setProperty("sun.net.http.retryPost", String.valueOf(false));
                // Installed before openConnection, so this connection picks up the new verifier;
                // HttpsURLConnection copies the default verifier when the connection object is
                // constructed.
                if (bIgnoreCertErr) {
                    trustAllHostnames();
                }
                // Casting to HttpsURLConnection requires an https URL. An http URL makes the cast
                // throw, and the catch turns that into an error response.
                urlConnection = (HttpsURLConnection)new URL(req.getBaseHttpRequest().getUrl()).
                        openConnection();
                //add reuqest header
                urlConnection.setDoOutput(true);
                // setDoOutput must be true before getOutputStream is called, or the request body
                // cannot be written.
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setReadTimeout(req.getBaseHttpRequest().getReadTimeout());
                urlConnection.setConnectTimeout(req.getBaseHttpRequest().getConnectionTimeout());
                urlConnection.addRequestProperty("Content-Type", "application/json");
                if ((req.getSid() != null) && (!"".equals(req.getSid().trim()))) {
                    urlConnection.addRequestProperty("Authorization", req.getSid());
                }
                if (req.getUserLatLng() != null) {
                    urlConnection.addRequestProperty("Location",
                            req.getUserLatLng().getLat() + "," + req.getUserLatLng().getLng());
                }
                else {
                    urlConnection.addRequestProperty("Location", "0,0");
                }
                // getOutputStream opens the connection, so the request method, timeouts and
                // headers above must already be set by this point.
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                byte[] outputBytes;
                // A null strData sends an empty body instead of failing, e.g. Content-Length 0.
                if (strData != null) {
                    outputBytes = strData.getBytes("UTF-8");
                }
                else {
                    outputBytes = "".getBytes("UTF-8");
                }
                wr.write(outputBytes, 0, outputBytes.length);
                wr.flush();
                // The stream is closed before the status is read, so the whole body has been
                // handed over when getResponseCode completes the exchange.
                wr.close();
                iResponseCode = urlConnection.getResponseCode();
                response.setResponseCode(iResponseCode);
                response.setResponseMessage(urlConnection.getResponseMessage());
                if (iResponseCode >= 400) {
                    in = urlConnection.getErrorStream();
                }
                else {
                    in = urlConnection.getInputStream();
                }
                if (in != null) {
                    bos = new ByteArrayOutputStream();
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        bos.write(data, 0, count);
                    }
                    response.setResponseData(bos.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseErrorHandler.fillErrorResponse(response, e);
            } finally {
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ResponseErrorHandler.fillErrorResponse(response, ex);
                }
            }
        }
        else {
            response.setResponseCode(400);
            response.setResponseMessage("No URL");
        }
        return response;
    }

    /**
     * Issues a GET over HTTPS with no body. bAsJson controls whether the JSON Content-Type header
     * is added. useCachedEvalServerHost controls whether the TLS and hostname defaults are
     * reinstalled.
     */
    public static HttpResponseDetails sendHttpsRequest(VosUserConnectionRequest req,
                                                       boolean useCachedEvalServerHost,
                                                       boolean bAsJson) {
        HttpResponseDetails response;
        if (AppSettings.getInstance().isDebugEnabled()) {
            Log.d("HRM", "sendHttpsPost --- req:" + (req != null ? req.toString() : "")
                + ", bAsJson:" + bAsJson);
        }
        response = new HttpResponseDetails();
        if ((req != null) && (req.getBaseHttpRequest() != null)
                && (req.getBaseHttpRequest().getUrl() != null)
                && (!"".equals(req.getBaseHttpRequest().getUrl().trim()))) {
            response.setUrl(req.getBaseHttpRequest().getUrl());
            if (useCachedEvalServerHost) {
                try {
                    // Installed before openConnection below, so this connection is created with
                    // the new default socket factory.
                    trustAllCertificates();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            InputStream in = null;
            ByteArrayOutputStream bos = null;
            HttpsURLConnection urlConnection = null;
            try {
                int iResponseCode;
                System.setProperty("sun.net.http.retryPost", String.valueOf(false));
                // The same https-only cast as in sendHttpsPost; an http URL ends in an error
                // response.
                urlConnection = (HttpsURLConnection)new URL(req.getBaseHttpRequest().getUrl()).
                    openConnection();
                // Runs after openConnection. Because the connection took its verifier when it was
                // constructed, this one keeps the previous default, and the new wrapper applies to
                // connections opened later.
                if (useCachedEvalServerHost) {
                    trustAllHostnames();
                }
                urlConnection.setReadTimeout(req.getBaseHttpRequest().getReadTimeout());
                urlConnection.setConnectTimeout(req.getBaseHttpRequest().getConnectionTimeout());
                // Without bAsJson no Content-Type header is added, so none is sent for this
                // body-less request.
                if (bAsJson) {
                    urlConnection.addRequestProperty("Content-Type", "application/json");
                }
                if ((req.getSid() != null) && (!"".equals(req.getSid().trim()))) {
                    urlConnection.addRequestProperty("Authorization", req.getSid());
                }
                if (req.getUserLatLng() != null) {
                    urlConnection.addRequestProperty("Location",
                        req.getUserLatLng().getLat() + "," + req.getUserLatLng().getLng());
                }
                else {
                    urlConnection.addRequestProperty("Location", "0,0");
                }
                iResponseCode = urlConnection.getResponseCode();
                // The message is stored before the code here; the two are independent, so the
                // order has no effect on the result.
                response.setResponseMessage(urlConnection.getResponseMessage());
                response.setResponseCode(iResponseCode);
                if (iResponseCode >= 400) {
                    in = urlConnection.getErrorStream();
                }
                else {
                    in = urlConnection.getInputStream();
                }
                if (in != null) {
                    bos = new ByteArrayOutputStream();
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        bos.write(data, 0, count);
                    }
                    response.setResponseData(bos.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResponseErrorHandler.fillErrorResponse(response, e);
            } finally {
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ResponseErrorHandler.fillErrorResponse(response, ex);
                }
            }
        }
        else {
            response.setResponseCode(400);
            response.setResponseMessage("No URL");
        }
        return response;
    }

    /**
     * Creates a fresh TLS context on each call and installs its socket factory as the process-wide
     * default for HttpsURLConnection, replacing whatever factory was installed before.
     */
    protected static void trustAllCertificates() throws KeyManagementException, NoSuchAlgorithmException {
        // Use the platform's default trust managers to validate certificate chains
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key managers and trust managers make init fall back to the platform defaults. The
        // SecureRandom supplies the context's randomness.
        sc.init(null, null, new java.security.SecureRandom());
        // Only connections created after this call use the new factory; ones already opened keep
        // their own.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * Each call installs a new wrapper. Since the wrapper delegates to the verifier captured at
     * class load and not to the current default, repeated calls replace one another and do not
     * nest.
     */
    protected static void trustAllHostnames() {
        // Create host name verifier that logs and defers to the platform verifier
        HostnameVerifier allHostsValid = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                // The null check only guards the log line; a null hostname is still passed to the
                // platform verifier.
                if ((AppSettings.getInstance().isDebugEnabled()) && (hostname != null)) {
                    Log.d("HReqManager", "verify - hostname:" + hostname);
                }
                // The accept or reject decision is the platform verifier's; the wrapper adds only
                // debug logging.
                return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
            }
        };
        // Install the host verifier
        HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
    }

    /**
     * Performs a PUT request passing in the request parameters
     * @param req  the request to send
     * @return  HttpResponseDetails
     */
    public static HttpResponseDetails sendPutRequest(VosUserConnectionRequest req) {
        HttpResponseDetails response;
        if (AppSettings.getInstance().isDebugEnabled()) {
            Log.d("HRM", "sendPutRequest --- req:" + (req != null ? req.toString() : ""));
        }
        response = new HttpResponseDetails();
        if ((req != null) && (req.getBaseHttpRequest() != null)
                && (req.getBaseHttpRequest().getUrl() != null)
                && (!"".equals(req.getBaseHttpRequest().getUrl().trim()))) {
            // Unlike the other senders, this one does not copy the URL into the response.
            HttpsURLConnection urlConnection = null;
            try {
                urlConnection = (HttpsURLConnection)new URL(req.getBaseHttpRequest().getUrl()).
                    openConnection();
                urlConnection.setReadTimeout(req.getBaseHttpRequest().getReadTimeout());
                urlConnection.setConnectTimeout(req.getBaseHttpRequest().getConnectionTimeout());
                urlConnection.setRequestMethod("PUT");
                urlConnection.addRequestProperty("Content-Type", "application/json");
                // The Authorization header is always added here, with an empty value when the sid
                // is null, unlike the GET and POST senders, which omit it.
                urlConnection.addRequestProperty("Authorization",
                    (req.getSid() != null ? req.getSid() : ""));
                // Sets a User-Agent only when none is present or the present one is blank, e.g.
                // SDK_INT 30 and model "X1" give "Mozilla/5.0 (Linux; Android 30; X1)
                // AppleWebKit/...".
                if ((urlConnection.getRequestProperty("User-Agent") == null)
                        ||  ("".equals(urlConnection.getRequestProperty("User-Agent").trim()))) {
                    urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android " +
                        Build.VERSION.SDK_INT + "; " +
                        (Build.MODEL != null ? Build.MODEL : "Nexus 7 Build/JSS15Q") +
                        ") AppleWebKit/528.16 (KHTML, like Gecko) " +
                        "Chrome/29.0.1547.72 Safari/537.36");
                }
                // A missing position is sent as an empty Location value here, not the "0,0" used
                // by the other senders.
                urlConnection.addRequestProperty("Location", (req.getUserLatLng() != null ?
                    req.getUserLatLng().getLat() + "," + req.getUserLatLng().getLng() : ""));
                // The body comes from the request tag, and only when it is a non-blank String.
                // Otherwise the PUT is sent without a body.
                if ((req.getTag() != null) && (req.getTag() instanceof String)) {
                    String strData = (String)req.getTag();
                    if (!"".equals(strData.trim())) {
                        // Output is enabled only when there is a body to write, just before
                        // getOutputStream is called.
                        urlConnection.setDoOutput(true);
                        DataOutputStream wr =  new DataOutputStream(urlConnection.getOutputStream());
                        // String.getBytes() without an argument encodes with the platform default
                        // charset.
                        wr.write(strData.getBytes(), 0, strData.getBytes().length);
                    }
                }
                // Only the status code and message are recorded; the response body is never read.
                response.setResponseCode(urlConnection.getResponseCode());
                response.setResponseMessage(urlConnection.getResponseMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ResponseErrorHandler.fillErrorResponse(response, e);
            } finally {
                // No input stream was opened, so disconnecting is the only cleanup. A failure here
                // is printed and not written into the response.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else {
            response.setResponseCode(400);
            response.setResponseMessage("No URL");
        }
        return response;
    }

    /**
     * Performs a DELETE request passing in the request parameters
     * @param req  the request to send
     * @return  HttpResponseDetails
     */
    public static HttpResponseDetails sendDeleteRequest(VosUserConnectionRequest req) {
        // Unlike the other senders, this method writes no debug log.
        HttpResponseDetails response;
        response = new HttpResponseDetails();
        if ((req != null) && (req.getBaseHttpRequest() != null)
                && (req.getBaseHttpRequest().getUrl() != null)
                && (!"".equals(req.getBaseHttpRequest().getUrl().trim()))) {
            HttpsURLConnection urlConnection = null;
            try {
                urlConnection = (HttpsURLConnection)new URL(req.getBaseHttpRequest().getUrl()).
                    openConnection();
                urlConnection.setReadTimeout(req.getBaseHttpRequest().getReadTimeout());
                urlConnection.setConnectTimeout(req.getBaseHttpRequest().getConnectionTimeout());
                // Sends DELETE with no body; doOutput is never enabled.
                urlConnection.setRequestMethod("DELETE");
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.addRequestProperty("Authorization",
                    (req.getSid() != null ? req.getSid() : ""));
                // Same User-Agent rule as in sendPutRequest: a value is set only when none is
                // already present.
                if ((urlConnection.getRequestProperty("User-Agent") == null)
                        ||  ("".equals(urlConnection.getRequestProperty("User-Agent").trim()))) {
                    urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android " +
                        Build.VERSION.SDK_INT + "; " +
                        (Build.MODEL != null ? Build.MODEL : "Nexus 7 Build/JSS15Q") +
                        ") AppleWebKit/528.16 (KHTML, like Gecko) Chrome/29.0.1547.72 Safari/537.36");
                }
                urlConnection.addRequestProperty("Location", (req.getUserLatLng() != null ?
                    req.getUserLatLng().getLat() + "," + req.getUserLatLng().getLng() : ""));
                // As with PUT, only the status is kept and the response body is left unread.
                response.setResponseCode(urlConnection.getResponseCode());
                response.setResponseMessage(urlConnection.getResponseMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ResponseErrorHandler.fillErrorResponse(response, e);
            } finally {
                // A failure during disconnect is printed only, so the response keeps the status it
                // already holds.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else {
            response.setResponseCode(400);
            response.setResponseMessage("No URL");
        }
        return response;
    }

}
