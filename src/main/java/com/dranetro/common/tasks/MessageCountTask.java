/*
 * Runs one web-service request off the UI thread and reports a message count to a ResultCallback.
 * onPreExecute sends the callback an empty message. doInBackground then copies the untyped
 * parameters into a request array for fetchConnection, which sends the first request and has
 * parseMessageCount turn the body into a MessageCount. Finally onPostExecute hands the finished
 * response to the callback through deliverResult. The callback given to the constructor is used in
 * both UI-thread steps and is never checked for null.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONObject;

/**
 * This class is a common task for fetching the count of messages from the server.
 *
 */
public class MessageCountTask extends AsyncTask {

    private final com.dranetro.gsimobilewslib.ResultCallback<com.dranetro.gsimobilewslib.communications.MessageCountResponse> resultListener;

    public MessageCountTask(com.dranetro.gsimobilewslib.ResultCallback<com.dranetro.gsimobilewslib.communications.MessageCountResponse> listener) {
        resultListener = listener;
    }

    /**
     * Parse the raw server response and on success convert the data to a MessageCount object. Failure
     * to parse the data or errors from the server result in a default MessageCount object
     * @param httpResponse The raw data returned from the web service call
     * @return A MessageCount object on success, else a default MessageCount object.
     */
    private com.dranetro.gsimobilewslib.communications.MessageCount parseMessageCount(com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails httpResponse) {
        com.dranetro.gsimobilewslib.communications.MessageCount retVal = null;

        // this is raw un-parsed data returned from the server
        String rawData = null;

        // A missing or blank body skips parsing and falls through to the default object below.
        if (httpResponse != null && httpResponse.getResponseData() != null && !"".equals(httpResponse.getResponseData().trim())) {
            try {
                rawData = httpResponse.getResponseData().trim();
                JSONObject jsonObject = new JSONObject(rawData);
                // Only an Integer value counts: {"NewMessageCount": 3} yields a count of 3, while
                // {"NewMessageCount": "3"} or a missing key leaves retVal null and so produces the
                // default object.
                if (jsonObject.has("NewMessageCount") && jsonObject.get("NewMessageCount") instanceof Integer) {
                    Integer newMessages = (Integer) jsonObject.get("NewMessageCount");
                    retVal = new com.dranetro.gsimobilewslib.communications.MessageCount();

                    // set the new messages field with the number of new messages
                    retVal.setNewMessagesCount(newMessages);
                }
            }
            catch(Exception ex) {
                // Malformed JSON lands here and is only printed, so the caller still receives the
                // default object built below.
                ex.printStackTrace();
            }
        }

        if (retVal == null) {
            retVal = new com.dranetro.gsimobilewslib.communications.MessageCount();
        }

        return retVal;
    }

    protected com.dranetro.gsimobilewslib.communications.MessageCountResponse fetchConnection(VosUserConnectionRequest... params) {
        com.dranetro.gsimobilewslib.communications.MessageCountResponse response = new com.dranetro.gsimobilewslib.communications.MessageCountResponse();

        // check if the parameters are valid. The parameter that wraps the request to make must be supplied
        if (params == null || params.length==0 || params[0]==null) {
            // Without a usable first request no HTTP call is made, and the response carries only a
            // default MessageCount.
            response.setNewMessageCount(new com.dranetro.gsimobilewslib.communications.MessageCount());
        }
        else {
            // set the request on the response object
            response.setRequest(params[0]);

            try {
                // now make the request, then parse and wrap the response data
                com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails httpResponse = HttpRequester.sendHttpsRequest(params[0], false, true);

                // make sure the raw response data is saved on the object
                response.setHttpResponse(httpResponse);

                // now parse the message data. Parsing failures result in a default MessageCount object
                response.setNewMessageCount(parseMessageCount(httpResponse));
            } catch (Exception e) {
                // A failure while sending the request or storing its result is printed and
                // swallowed, and the response is returned with whatever was set before the
                // exception.
                e.printStackTrace();
            }

        }

        return response;
    }

    protected void deliverResult(com.dranetro.gsimobilewslib.communications.MessageCountResponse response) {
        super.onPostExecute(response);
        resultListener.onResult(response);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copying into a typed array lets the varargs method receive the parameters; an element
        // that is not a VosUserConnectionRequest makes the copy throw ArrayStoreException.
        return fetchConnection(java.util.Arrays.copyOf(params, params.length, VosUserConnectionRequest[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((com.dranetro.gsimobilewslib.communications.MessageCountResponse) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the callback hears from the task before
        // any request is sent.
        resultListener.onMessage("");
    }

}
