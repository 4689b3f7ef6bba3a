/*
 * Fetches a list of job-post updates for one request in the background and passes them to an
 * optional ResultCallback. fetchConnection sends the first request, then turns a JSON array body
 * into MonitorPosts. It does this either with GsonConverter or with field-by-field org.json reads,
 * chosen by the flag given to the constructor, and keeps only the entries isValidPost accepts.
 * Progress and failures are written to the SessionManager log under the "PMT" tag, and any
 * exception during the request or parsing replaces the response with one that describes only the
 * error. The AsyncTask callbacks send an empty start message, then the response through
 * deliverResult.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.MonitorPosts;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is a common task for fetching requesting job posts update info from the server.
 *
 */
public class MonitorPostsTask extends AsyncTask {

    private final com.dranetro.gsimobilewslib.ResultCallback<com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse> resultListener;
    /**
     * Selects the parsing path in fetchConnection; the constructor always overwrites this initial
     * value.
     */
    private boolean useGson = true;

    public MonitorPostsTask(boolean useGsonForParsing, com.dranetro.gsimobilewslib.ResultCallback<com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse> listener) {
        useGson = useGsonForParsing;
        resultListener = listener;
    }

    /**
     * Determines if an object is a valid MonitorPosts object. Checks for some key values to make that decision.
     * @param mp An object to validate
     * @return true if the object is a valid MonitorPosts object else false
     */
    private boolean isValidPost(MonitorPosts mp) {
        // A post needs both an Id and a Source that are non-null and not blank after trimming, so
        // an entry with Id "  " or no Source is dropped from the list.
        return mp.getId()!=null && !"".equals(mp.getId().trim()) && mp.getSource() != null && !"".equals(mp.getSource().trim());
    }

    protected com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse fetchConnection(VosUserConnectionRequest... params) {
        // Stays null when no request is supplied, so the callback then receives null instead of a
        // response object.
        com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse response = null;

        // check if the parameters are valid. The parameter that wraps the request to make must be supplied
        if (params != null && params.length!=0 && params[0]!=null) {
            com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- START");

            try {
                // If anything below throws, the catch block discards this object, along with the
                // request and HTTP details stored on it, and builds a new one.
                response = new com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse();

                // set the request on the response object
                response.setRequest(params[0]);

                // now make the request, then parse and wrap the response data
                com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails httpResponse = HttpRequester.sendHttpsRequest(params[0], false, true);

                // make sure the raw response data is saved on the object
                response.setHttpResponse(httpResponse);

                // extract the posts and save them on the response object. Only valid posts are kept.
                if (httpResponse != null && httpResponse.getResponseData()!=null && !"".equals(httpResponse.getResponseData().trim())) {
                    // Posts are set only when the body has content; an empty or blank body leaves
                    // the response with just the request and HTTP details.
                    com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- got payload");
                    ArrayList<MonitorPosts> alerts = new ArrayList<>();

                    if (useGson) {
                        com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- using g");

                        // Gson parsing
                        JsonElement messageElement = new JsonParser().parse(httpResponse.getResponseData());
                        if (messageElement != null && messageElement instanceof JsonArray) {
                            JsonArray messagesArray = (JsonArray) messageElement;
                            GsonConverter converter = new GsonConverter();

                            if (messagesArray.size() > 0) {
                                for(int i=0; i<messagesArray.size(); i++) {
                                    if (messagesArray.get(i) != null) {
                                        // Each non-null element is converted and validated on its
                                        // own, so an invalid post is skipped without affecting the
                                        // others, but an exception during conversion aborts the
                                        // whole parse.
                                        MonitorPosts mp = converter.fromJsonElement(messagesArray.get(i), MonitorPosts.class);
                                        if (isValidPost(mp)) {
                                            alerts.add(mp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- using omo");

                        // Old manual JSON parsing
                        JSONArray messagesArray = new JSONArray(httpResponse.getResponseData());

                        if (messagesArray.length() > 0) {
                            for(int i=0; i<messagesArray.length(); i++) {
                                if (messagesArray.get(i) != null) {
                                    MonitorPosts mp = new MonitorPosts();
                                    // Elements that are not objects are skipped without adding a
                                    // post.
                                    if (messagesArray.get(i) instanceof JSONObject) {
                                        final JSONObject messageObject = (JSONObject) messagesArray.get(i);

                                        // post ID
                                        if (messageObject.has("Id") && messageObject.get("Id") != null && messageObject.get("Id") instanceof String) {
                                            mp.setId((String) messageObject.get("Id"));
                                        }

                                        // The job title of the post
                                        if (messageObject.has("JobTitle") && messageObject.get("JobTitle") != null && messageObject.get("JobTitle") instanceof String) {
                                            mp.setJobTitle((String) messageObject.get("JobTitle"));
                                        }

                                        // The source of the post
                                        if (messageObject.has("Source") && messageObject.get("Source") != null && messageObject.get("Source") instanceof String) {
                                            mp.setSource((String) messageObject.get("Source"));
                                        }

                                        // The status of the post
                                        if (messageObject.has("PostStatus") && messageObject.get("PostStatus") != null && messageObject.get("PostStatus") instanceof Integer) {
                                            mp.setPostStatus((Integer) messageObject.get("PostStatus"));
                                        }

                                        // A description of the post's status
                                        if (messageObject.has("PostStatusDesc") && messageObject.get("PostStatusDesc") != null && messageObject.get("PostStatusDesc") instanceof String) {
                                            mp.setPostStatusDescription((String) messageObject.get("PostStatusDesc"));
                                        }

                                        // ModJobtitle
                                        if (messageObject.has("ModJobtitle") && messageObject.get("ModJobtitle") != null && messageObject.get("ModJobtitle") instanceof Boolean) {
                                            mp.setModJobTitle((Boolean) messageObject.get("ModJobtitle"));
                                        }

                                        // ModEmployer
                                        if (messageObject.has("ModEmployer") && messageObject.get("ModEmployer") != null && messageObject.get("ModEmployer") instanceof Boolean) {
                                            mp.setModEmployer((Boolean) messageObject.get("ModEmployer"));
                                        }

                                        // ModCity
                                        if (messageObject.has("ModCity") && messageObject.get("ModCity") != null && messageObject.get("ModCity") instanceof Boolean) {
                                            mp.setModCity((Boolean) messageObject.get("ModCity"));
                                        }

                                        // ModState
                                        if (messageObject.has("ModState") && messageObject.get("ModState") != null && messageObject.get("ModState") instanceof Boolean) {
                                            mp.setModState((Boolean) messageObject.get("ModState"));
                                        }

                                        // ModZip
                                        if (messageObject.has("ModZip") && messageObject.get("ModZip") != null && messageObject.get("ModZip") instanceof Boolean) {
                                            mp.setModZip((Boolean) messageObject.get("ModZip"));
                                        }

                                        // ModMinSalary
                                        if (messageObject.has("ModMinSalary") && messageObject.get("ModMinSalary") != null && messageObject.get("ModMinSalary") instanceof Boolean) {
                                            mp.setModMinSalary((Boolean) messageObject.get("ModMinSalary"));
                                        }

                                        // ModMaxSalary
                                        if (messageObject.has("ModMaxSalary") && messageObject.get("ModMaxSalary") != null && messageObject.get("ModMaxSalary") instanceof Boolean) {
                                            mp.setModMaxSalary((Boolean) messageObject.get("ModMaxSalary"));
                                        }

                                        // ModNoOfPositions
                                        if (messageObject.has("ModNoOfPositions") && messageObject.get("ModNoOfPositions") != null && messageObject.get("ModNoOfPositions") instanceof Boolean) {
                                            mp.setModNoOfPositions((Boolean) messageObject.get("ModNoOfPositions"));
                                        }

                                        // ModStatus
                                        if (messageObject.has("ModStatus") && messageObject.get("ModStatus") != null && messageObject.get("ModStatus") instanceof Boolean) {
                                            mp.setModStatus((Boolean) messageObject.get("ModStatus"));
                                        }

                                        // Validation runs only after all fields are copied, since
                                        // it depends on both Id and Source.
                                        if (isValidPost(mp))
                                            alerts.add(mp);
                                    }
                                }
                            }
                        }
                    }

                    com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- using mp:" + alerts.size());
                    // An empty list here means the body parsed but held no valid posts, which
                    // differs from the error response built in the catch block.
                    response.setPosts(alerts);
                }

            } catch (Exception e) {
                // Fail. Return an error response
                com.dranetro.common.session.SessionManager.getInstance().log("PMT", "dib --- e:" + e.toString());

                e.printStackTrace();

                // The error response carries no request and no posts, only an HttpResponseDetails
                // holding the exception class name and a message.
                response = new com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse();
                com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails httpError = new com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails();
                httpError.setException(e.getClass().getName());
                // Prefers a non-blank localized message, then any non-null message, then
                // "UnknownException"; for example, a NullPointerException with no message yields
                // "UnknownException".
                httpError.setGeneralMessage((e.getLocalizedMessage()!= null && !"".equals(e.getLocalizedMessage().trim())) ? e.getLocalizedMessage() : ((e.getMessage()!=null) ? e.getMessage() : "UnknownException"));
                response.setHttpResponse(httpError);
            }

        }

        return response;
    }

    protected void deliverResult(com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse messageData) {
        super.onPostExecute(messageData);
        // The listener may be null in this class, in which case the result is dropped after the
        // base call.
        if (resultListener != null) {
            resultListener.onResult(messageData);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copying into a typed array lets the varargs method receive the parameters; an element of
        // another type throws ArrayStoreException here, outside the try block in fetchConnection.
        return fetchConnection(java.util.Arrays.copyOf(params, params.length, VosUserConnectionRequest[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((com.dranetro.gsimobilewslib.services.responses.MonitorPostsResponse) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (resultListener != null) {
            // Sent on the UI thread before the background request starts, and only when a listener
            // was given.
            resultListener.onMessage("");
        }
    }

}
