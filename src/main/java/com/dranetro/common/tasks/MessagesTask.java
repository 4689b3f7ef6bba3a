package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.communications.DetailMessage;
import com.dranetro.gsimobilewslib.communications.JobRecipient;
import com.dranetro.gsimobilewslib.communications.MailboxMessagesResponse;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches mailbox data over HTTPS and parses it either as one message detail or as lists of
 * messages and mailboxes. The callback is used without a null check in onPreExecute and
 * deliverResult, so it must not be null.
 */
public class MessagesTask  extends AsyncTask<VosUserConnectionRequest, String, MailboxMessagesResponse> {
    private final ResultCallback<MailboxMessagesResponse> callback;   // receives the message and the result of the request
    private final String message;   // message passed to the callback before the request runs

    /**
     * Standard constructor.
     * @param message String passed to the callback before the request runs.
     * @param uiCallback ResultCallback for returning a response to the UI thread.
     */
    public MessagesTask(String message, ResultCallback<MailboxMessagesResponse> uiCallback){
        this.callback = uiCallback;
        this.message = message;
    }

    /**
     * Parse JSON into a single detail message; the mailbox list is left empty.
     *
     * @param messagesResponse MailboxMessagesResponse is the combined http response data and payload object filled by this process.
     */
    private void parseMessageDetail(MailboxMessagesResponse messagesResponse) {

        // The response code is not checked, so any non-blank body is parsed. A blank or missing
        // body leaves both lists untouched.
        if (null != messagesResponse && null != messagesResponse.getHttpResponse()
                && null != messagesResponse.getHttpResponse().getResponseData()
                && !"".equals(messagesResponse.getHttpResponse().getResponseData().trim())) {
            ArrayList<DetailMessage> detailMessages = new ArrayList<>();
            DetailMessage detail = new DetailMessage();

            JSONObject responseData;
            try {
                // Missing keys and JSON nulls fall back to "" or false, because JSONObject.NULL is
                // neither a String nor a Boolean. MessageID has no fallback and stays unset.
                responseData = new JSONObject(messagesResponse.getHttpResponse().getResponseData().trim());
                if (responseData.has("FromName") && null != responseData.get("FromName") && responseData.get("FromName") instanceof String) {
                    detail.setFromName(responseData.getString("FromName"));
                } else {
                    detail.setFromName("");
                }

                if (responseData.has("Subject") && null != responseData.get("Subject") && responseData.get("Subject") instanceof String) {
                    detail.setSubject(responseData.getString("Subject"));
                } else {
                    detail.setSubject("");
                }

                if (responseData.has("ReadFlag") && null != responseData.get("ReadFlag") && responseData.get("ReadFlag") instanceof Boolean) {
                    detail.setReadFlag(responseData.getBoolean("ReadFlag"));
                } else {
                    detail.setReadFlag(false);
                }

                if (responseData.has("CanReply") && null != responseData.get("CanReply") && responseData.get("CanReply") instanceof Boolean) {
                    detail.setCanReply(responseData.getBoolean("CanReply"));
                } else {
                    detail.setCanReply(false);
                }

                if (responseData.has("MessageDate") && null != responseData.get("MessageDate") && responseData.get("MessageDate") instanceof String) {
                    detail.setMessageDate(responseData.getString("MessageDate"));
                } else {
                    detail.setMessageDate("");
                }

                if (responseData.has("MessageBody") && null != responseData.get("MessageBody") && responseData.get("MessageBody") instanceof String) {
                    detail.setMessageBody(responseData.getString("MessageBody"));
                } else {
                    detail.setMessageBody("");
                }

                if (responseData.has("MessageID") && null != responseData.get("MessageID") && responseData.get("MessageID") instanceof Integer) {
                    detail.setMessageId(responseData.getInt("MessageID"));
                }

                // If parsing fails before this line, the list stays empty, but both lists are
                // still set below. The caller therefore gets an empty message list rather than
                // none.
                detailMessages.add(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a detail reply the mailbox list is always empty.
            messagesResponse.setMessages(detailMessages);
            messagesResponse.setMailboxes(new ArrayList<JobRecipient>());
        }
    }

    /**
     * Parse JSON into message and job recipient lists
     * @param messagesResponse MailboxMessagesResponse is the combined http response data and payload object filled by this process.
     */
    private void parseMessageList(MailboxMessagesResponse messagesResponse) {
        if (null != messagesResponse && null != messagesResponse.getHttpResponse()
                && null != messagesResponse.getHttpResponse().getResponseData()
                && !"".equals(messagesResponse.getHttpResponse().getResponseData().trim())) {
            ArrayList<DetailMessage> detailMessages = new ArrayList<>();
            ArrayList<JobRecipient> mailboxes = new ArrayList<>();
            try {
                // As in the detail parse, any non-blank body is parsed whatever the response code.
                JSONObject responseData = new JSONObject(messagesResponse.getHttpResponse().getResponseData());

                // look for "Messages"
                if (responseData.has("Messages") && responseData.get("Messages") instanceof JSONArray) {
                    // Example: Messages [{"MessageID":7},{"Subject":"x"},"text"] gives one
                    // message, id 7, with blank strings and false flags. The second entry gets id
                    // 0 and is dropped, and the string is skipped because it is not an object.
                    JSONArray messageArray = (JSONArray) responseData.get("Messages");
                    if (messageArray.length() > 0) {
                        DetailMessage detailMessage;
                        for (int i = 0; i < messageArray.length(); i++) {
                            if (null != messageArray.get(i) && messageArray.get(i) instanceof JSONObject) {
                                JSONObject messageObject = messageArray.getJSONObject(i);

                                // now assign values to message object
                                detailMessage = new DetailMessage();
                                // A missing or non-integer MessageID becomes 0, which the id check
                                // below then rejects.
                                detailMessage.setMessageId(messageObject.has("MessageID") && messageObject.get("MessageID") instanceof Integer ? (Integer) messageObject.get("MessageID") : 0);
                                detailMessage.setFromName(messageObject.has("FromName") && messageObject.get("FromName") instanceof String ? (String) messageObject.get("FromName") : "");
                                detailMessage.setSubject(messageObject.has("Subject") && messageObject.get("Subject") instanceof String ? (String) messageObject.get("Subject") : "");
                                detailMessage.setReadFlag(messageObject.has("ReadFlag") && messageObject.get("ReadFlag") instanceof Boolean ? (Boolean) messageObject.get("ReadFlag") : false);
                                detailMessage.setMessageDate(messageObject.has("MessageDate") && messageObject.get("MessageDate") instanceof String ? (String) messageObject.get("MessageDate") : "");
                                if(messageObject.has("MessageBody") && messageObject.get("MessageBody") instanceof String) {
                                    detailMessage.setMessageBody((String) messageObject.get("MessageBody"));
                                }else {
                                    detailMessage.setMessageBody("");
                                }
                                detailMessage.setCanReply(messageObject.has("CanReply") && messageObject.get("CanReply") instanceof Boolean ? (Boolean) messageObject.get("CanReply") : false);

                                // only keep messages with a valid id
                                if (detailMessage.getMessageId() > 0) {
                                    detailMessages.add(detailMessage);
                                }
                            }
                        }
                    }
                }

                // look for "Mailboxes"
                if (responseData.has("Mailboxes") && responseData.get("Mailboxes") instanceof JSONArray) {
                    JSONArray mailboxArray = (JSONArray) responseData.get("Mailboxes");
                    if (mailboxArray.length() > 0) {
                        JobRecipient mailbox;
                        for (int i = 0; i < mailboxArray.length(); i++) {
                            if (null != mailboxArray.get(i) && mailboxArray.get(i) instanceof JSONObject) {
                                JSONObject mailboxObject = mailboxArray.getJSONObject(i);

                                // now assign values to mailbox object
                                mailbox = new JobRecipient();
                                // A missing or non-integer JobId becomes -1, which the check below
                                // rejects, while a JobId of 0 is kept. Example:
                                // [{"JobId":0},{"RecipientID":"a"}] gives one mailbox with job id
                                // 0.
                                mailbox.setJobId(mailboxObject.has("JobId") && mailboxObject.get("JobId") instanceof Integer ? (Integer) mailboxObject.get("JobId") : -1);
                                mailbox.setRecipientId(mailboxObject.has("RecipientID") && mailboxObject.get("RecipientID") instanceof String ? (String) mailboxObject.get("RecipientID") : "");
                                mailbox.setRecipientName(mailboxObject.has("RecipientName") && mailboxObject.get("RecipientName") instanceof String ? (String) mailboxObject.get("RecipientName") : "");
                                mailbox.setJobTitle(mailboxObject.has("JobTitle") && mailboxObject.get("JobTitle") instanceof String ? (String) mailboxObject.get("JobTitle") : "");

                                // only keep mailboxes with a job id
                                if (mailbox.getJobId() >= 0) {
                                    mailboxes.add(mailbox);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Items parsed before a failure stay in the lists, because the lists are set after
                // the catch. A failure while reading Messages also skips Mailboxes entirely.
                e.printStackTrace();
            }
            messagesResponse.setMailboxes(mailboxes);
            messagesResponse.setMessages(detailMessages);
        }
    }

    /**
     * Fill the MailboxMessagesResponse object with data from an http request.
     * @param request VosUserConnectionRequest that carries out the request with the web API.
     * @return MailboxMessagesResponse filled with data, or a shell for error handling purposes when something goes wrong.
     */
    protected MailboxMessagesResponse fetchMessages(VosUserConnectionRequest... request) {

        MailboxMessagesResponse response = new MailboxMessagesResponse();

        // A request without a base HTTP request gets a shell response with empty details, (0, 0)
        // coordinates and empty lists. No network call is made, and the message type and request
        // are left unset.
        if(null == request || request.length == 0 || null == request[0] || null == request[0].getBaseHttpRequest()) {
            // the request passed to this thread is missing some key information - return a simple object for error handling purposes
            response.setHttpResponse(new HttpResponseDetails());
            response.setUserLatLng(new GeoCoordinates(0.0, 0.0));
            response.setMailboxes(new ArrayList<JobRecipient>());
            response.setApplicationKilled(false);
            response.setKsMessage("");
            response.setMessages(new ArrayList<DetailMessage>());
        } else {
            response.setMessageType(request[0].getRequestSource());
            response.setRequest(request[0]);
            try {
                // make the request to the web API
                HttpResponseDetails details = HttpRequester.sendHttpsRequest(request[0], false, true);

                if (null != details) {
                    // The URL is copied only when details exist. A null details object is stored
                    // as it is, and both parse methods then skip it.
                    details.setUrl(request[0].getBaseHttpRequest().getUrl());
                }
                response.setHttpResponse(details);

                // request source 5 asks for a single detail message; otherwise a list of messages and mailboxes is returned
                if(request[0].getRequestSource() == 5){
                    parseMessageDetail(response);
                } else {
                    parseMessageList(response);
                }
            }catch (Exception exc) {
                // log the error and fill in the http response details
                exc.printStackTrace();
                // The parse methods catch their own exceptions, so anything caught here comes from
                // sendHttpsRequest or the URL copy. Details are created here only when the throw
                // came before setHttpResponse.
                if(null == response.getHttpResponse()) {
                    response.setHttpResponse(new HttpResponseDetails());
                }
                response.getHttpResponse().setException(exc.getClass().getName());
                response.getHttpResponse().setGeneralMessage(null != exc.getMessage() ? exc.getMessage() : null != exc.getLocalizedMessage() ? exc.getLocalizedMessage() : "Exception in asynchronous task requesting data via web socket and web api");

                // The date, encoding, response code and body are always overwritten. The content
                // type, URL and response message are filled in only when blank.
                response.getHttpResponse().setDate(System.currentTimeMillis());
                response.getHttpResponse().setEncoding("UTF-8");
                if (null == response.getHttpResponse().getContentType() || "".equals(response.getHttpResponse().getContentType().trim())) {
                    response.getHttpResponse().setContentType("application/json");
                }
                // assign some details to what is available here
                if (null == response.getHttpResponse().getUrl() || "".equals(response.getHttpResponse().getUrl().trim())) {
                    response.getHttpResponse().setUrl(request[0].getBaseHttpRequest().getUrl());
                }
                if (null == response.getHttpResponse().getResponseMessage() || "".equals(response.getHttpResponse().getResponseMessage().trim())) {
                    response.getHttpResponse().setResponseMessage("Exception");
                }
                // pick a response code from the kind of exception
                if (exc.getClass().getName().toLowerCase().contains("iointerrupted")) {
                    // The tests run in order against the full lowercased class name, package
                    // included, and the first match wins. For example,
                    // java.net.SocketTimeoutException gives 503, every class in org.json gives 400
                    // through its package name, java.net.MalformedURLException gives 400,
                    // java.io.FileNotFoundException gives 404, and an unmatched name gives 500.
                    response.getHttpResponse().setResponseCode(HttpsURLConnection.HTTP_UNAVAILABLE);
                } else if (exc.getClass().getName().toLowerCase().contains("socket")) {
                    response.getHttpResponse().setResponseCode(HttpsURLConnection.HTTP_UNAVAILABLE);
                } else if (exc.getClass().getName().toLowerCase().contains("json") || exc.getClass().getName().toLowerCase().contains("malformed")) {
                    response.getHttpResponse().setResponseCode(HttpsURLConnection.HTTP_BAD_REQUEST);
                } else if (exc.getClass().getName().toLowerCase().contains("file")) {
                    response.getHttpResponse().setResponseCode(HttpsURLConnection.HTTP_NOT_FOUND);
                } else {
                    response.getHttpResponse().setResponseCode(HttpsURLConnection.HTTP_INTERNAL_ERROR);
                }
                // The body is replaced, so partial data from the server never travels with the
                // error.
                response.getHttpResponse().setResponseData("No data");
            }
        }

        return response;
    }
    /**
     * Return the filled MailboxMessagesResponse to the UI thread and execute the ResultCallback to return
     * it to the calling Activity.
     * @param result MailboxMessagesResponse to return.
     */
    protected void deliverResult(MailboxMessagesResponse result) {
        // There is no null check, so a null callback throws here on the UI thread.
        callback.onResult(result);
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected MailboxMessagesResponse doInBackground(VosUserConnectionRequest... params) {
        return fetchMessages(params);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param detailResponse The result of the operation computed by {@link #doInBackground}.
     */
    @Override
    protected void onPostExecute(MailboxMessagesResponse detailResponse) {
        deliverResult(detailResponse);
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the request, with a null message sent as "".
        callback.onMessage(null != message ? message : "");
    }
}
