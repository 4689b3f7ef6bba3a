/*
 * Fetches a resume over HTTPS on a background thread and hands the result to a callback on the UI
 * thread. The AsyncTask runs onPreExecute first, which sends the stored message to the callback.
 * Then doInBackground runs loadResume, which sends the request, keeps the raw HTTP details and the
 * request, and parses a 200 response with a non-blank body into a Resume, either with
 * GsonConverter or by reading known keys one at a time. Exceptions are caught and written into the
 * HTTP details, so loadResume never returns null. onPostExecute passes the response to the
 * callback through deliverResult.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.resume.ResumeResponse;

import org.json.JSONObject;

public class ResumeTask extends AsyncTask<VosUserConnectionRequest, String, ResumeResponse> {
    /**
     * Chooses the parse path in loadResume: true uses GsonConverter on the whole body, false reads
     * each known key and checks its JSON type. The constructor always sets it, so the initial true
     * has no effect.
     */
    private boolean useDeserializer = true;
    /**
     * May be null; onPreExecute and deliverResult both check for null before using it, so a task
     * without a callback still runs but reports nothing.
     */
    private final ResultCallback<ResumeResponse> callback;
    /**
     * Text sent to the callback's onMessage before the background work starts; a null value is
     * sent as an empty string.
     */
    protected String message = null;

    public ResumeTask(String message, boolean useDeserializer, ResultCallback<ResumeResponse> callback) {
        this.message = message;
        this.useDeserializer = useDeserializer;
        this.callback = callback;
    }

    /**
     * Builds the result in one ResumeResponse object. If params is null or empty, or its first
     * entry is null, no request is sent. In that case the response comes back with no HTTP
     * details, no request and no resume, so callers must check getHttpResponse for null. Only
     * params[0] is used; any further requests are ignored.
     */
    protected ResumeResponse loadResume(VosUserConnectionRequest... params) {
        ResumeResponse response = new ResumeResponse();

        try {
            if (null != params && params.length > 0 && null != params[0]) {
                // The returned details may be null. The null is stored as is, and the parse step
                // below is then skipped.
                HttpResponseDetails details = HttpRequester.sendHttpsRequest(params[0], false, true);

                // keep the raw http response and the request with the result
                response.setHttpResponse(details);
                // The request is attached before parsing, so it stays on the response even if
                // parsing throws.
                response.setRequest(params[0]);

                // parse this response to our object model
                if (null != details && 200 == details.getResponseCode()
                        && null != details.getResponseData() && !"".equals(details.getResponseData().trim())) {
                    if (useDeserializer) {
                        // convert JSON to our object model
                        GsonConverter converter = new GsonConverter();
                        // If the body does not match the Resume model, the exception goes to the
                        // catch block. The HTTP details are already set by then, so they keep the
                        // server's response code.
                        Resume resume = converter.fromJsonString(details.getResponseData(), Resume.class);
                        response.setResume(resume);
                    } else {
                        // read the known keys one by one, checking each value's type
                        JSONObject responseJSONObject = new JSONObject(details.getResponseData().trim());
                        // names() is null for an empty JSON object, so a body of "{}" leaves the
                        // response without a resume rather than with an empty one.
                        if (null != responseJSONObject.names()) {
                            // Each field is set only when its key is present and its value has the
                            // expected JSON type; otherwise the Resume keeps its own default. For
                            // example, "ResumeId":"12" is a String, not an Integer, so it is
                            // skipped, and "ResumeTitle":null is skipped as well.
                            Resume resume = new Resume();
                            // now get data
                            if (responseJSONObject.has("ResumeId") && responseJSONObject.get("ResumeId") instanceof Integer) {
                                resume.setResumeId(responseJSONObject.getInt("ResumeId"));
                            }
                            if (responseJSONObject.has("CanEdit") && responseJSONObject.get("CanEdit") instanceof Boolean) {
                                resume.setCanEdit(responseJSONObject.getBoolean("CanEdit"));
                            }
                            if (responseJSONObject.has("ResumeTitle") && responseJSONObject.get("ResumeTitle") instanceof String) {
                                resume.setResumeTitle(responseJSONObject.getString("ResumeTitle"));
                            }
                            if (responseJSONObject.has("AddressType") && responseJSONObject.get("AddressType") instanceof String) {
                                resume.setAddressType(responseJSONObject.getString("AddressType"));
                            }
                            if (responseJSONObject.has("DisplayAddress") && responseJSONObject.get("DisplayAddress") instanceof Boolean) {
                                // The server key and the setter name differ here. The same applies
                                // to Honors, Hits and the Display* keys below, so match by JSON
                                // key when adding or changing a mapping.
                                resume.setSelected(responseJSONObject.getBoolean("DisplayAddress"));
                            }
                            if (responseJSONObject.has("Objective") && responseJSONObject.get("Objective") instanceof String) {
                                resume.setObjective(responseJSONObject.getString("Objective"));
                            }
                            if (responseJSONObject.has("Abilities") && responseJSONObject.get("Abilities") instanceof String) {
                                resume.setAbilities(responseJSONObject.getString("Abilities"));
                            }
                            if (responseJSONObject.has("Notes") && responseJSONObject.get("Notes") instanceof String) {
                                resume.setNotes(responseJSONObject.getString("Notes"));
                            }
                            if (responseJSONObject.has("Honors") && responseJSONObject.get("Honors") instanceof String) {
                                resume.setSummaryText(responseJSONObject.getString("Honors"));
                            }
                            if (responseJSONObject.has("ResumeFreeText") && responseJSONObject.get("ResumeFreeText") instanceof String) {
                                resume.setFreeText(responseJSONObject.getString("ResumeFreeText"));
                            }
                            if (responseJSONObject.has("Access") && responseJSONObject.get("Access") instanceof String) {
                                resume.setAccess(responseJSONObject.getString("Access"));
                            }
                            if (responseJSONObject.has("ResumeType") && responseJSONObject.get("ResumeType") instanceof Integer) {
                                resume.setResumeType(responseJSONObject.getInt("ResumeType"));
                            }
                            if (responseJSONObject.has("Hits") && responseJSONObject.get("Hits") instanceof Integer) {
                                // The value of the "Hits" key is stored through setSortOrder.
                                resume.setSortOrder(responseJSONObject.getInt("Hits"));
                            }
                            if (responseJSONObject.has("LastModified") && responseJSONObject.get("LastModified") instanceof String) {
                                resume.setLastModified(responseJSONObject.getString("LastModified"));
                            }
                            if (responseJSONObject.has("Display") && responseJSONObject.get("Display") instanceof Boolean) {
                                resume.setDisplay(responseJSONObject.getBoolean("Display"));
                            }
                            if (responseJSONObject.has("DisplayMail") && responseJSONObject.get("DisplayMail") instanceof Boolean) {
                                // The DisplayMail, DisplayPhone, DisplayAlt, DisplayFax,
                                // DisplayEmail and DisplayName booleans go, in that order, to
                                // setVerified, setContacted, setResponded, setApproved,
                                // setDisputed and setFlagged.
                                resume.setVerified(responseJSONObject.getBoolean("DisplayMail"));
                            }
                            if (responseJSONObject.has("DisplayPhone") && responseJSONObject.get("DisplayPhone") instanceof Boolean) {
                                resume.setContacted(responseJSONObject.getBoolean("DisplayPhone"));
                            }
                            if (responseJSONObject.has("DisplayAlt") && responseJSONObject.get("DisplayAlt") instanceof Boolean) {
                                resume.setResponded(responseJSONObject.getBoolean("DisplayAlt"));
                            }
                            if (responseJSONObject.has("DisplayFax") && responseJSONObject.get("DisplayFax") instanceof Boolean) {
                                resume.setApproved(responseJSONObject.getBoolean("DisplayFax"));
                            }
                            if (responseJSONObject.has("DisplayEmail") && responseJSONObject.get("DisplayEmail") instanceof Boolean) {
                                resume.setDisputed(responseJSONObject.getBoolean("DisplayEmail"));
                            }
                            if (responseJSONObject.has("DisplayName") && responseJSONObject.get("DisplayName") instanceof Boolean) {
                                resume.setFlagged(responseJSONObject.getBoolean("DisplayName"));
                            }
                            if (responseJSONObject.has("CreateDate") && responseJSONObject.get("CreateDate") instanceof String) {
                                resume.setCreateDate(responseJSONObject.getString("CreateDate"));
                            }
                            if (responseJSONObject.has("InactiveDate") && responseJSONObject.get("InactiveDate") instanceof String) {
                                resume.setInactiveDate(responseJSONObject.getString("InactiveDate"));
                            }
                            if (responseJSONObject.has("ResumeTemplateId") && responseJSONObject.get("ResumeTemplateId") instanceof Integer) {
                                resume.setResumeTemplateId(responseJSONObject.getInt("ResumeTemplateId"));
                            }
                            if (responseJSONObject.has("SalaryHistoryAccess") && responseJSONObject.get("SalaryHistoryAccess") instanceof Boolean) {
                                resume.setSalaryHistoryAccess(responseJSONObject.getBoolean("SalaryHistoryAccess"));
                            }
                            // This is the only key with an explicit fallback: a missing or
                            // non-integer ReferenceLevel sets references mode to 0 instead of
                            // leaving the Resume default.
                            if (responseJSONObject.has("ReferenceLevel") && responseJSONObject.get("ReferenceLevel") instanceof Integer) {
                                resume.setReferencesMode(responseJSONObject.getInt("ReferenceLevel"));
                            } else {
                                resume.setReferencesMode(0);
                            }
                            if (responseJSONObject.has("ObjectiveUpdateAll") && responseJSONObject.get("ObjectiveUpdateAll") instanceof Boolean) {
                                resume.setObjectiveUpdateAll(responseJSONObject.getBoolean("ObjectiveUpdateAll"));
                            }
                            if (responseJSONObject.has("AbilitiesUpdateAll") && responseJSONObject.get("AbilitiesUpdateAll") instanceof Boolean) {
                                resume.setAbilitiesUpdateAll(responseJSONObject.getBoolean("AbilitiesUpdateAll"));
                            }
                            if (responseJSONObject.has("NotesUpdateAll") && responseJSONObject.get("NotesUpdateAll") instanceof Boolean) {
                                resume.setNotesUpdateAll(responseJSONObject.getBoolean("NotesUpdateAll"));
                            }
                            if (responseJSONObject.has("HonorsUpdateAll") && responseJSONObject.get("HonorsUpdateAll") instanceof Boolean) {
                                resume.setHonorsUpdateAll(responseJSONObject.getBoolean("HonorsUpdateAll"));
                            }
                            // The resume is attached only after every key has been read, so an
                            // exception part way through leaves the response without a resume.
                            response.setResume(resume);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // HTTP details are missing only when the failure came before setHttpResponse, such as
            // an exception thrown by sendHttpsRequest itself. A fresh details object is then
            // created so the lines below can write to it.
            if (null == response.getHttpResponse()) {
                HttpResponseDetails details = new HttpResponseDetails();
                // grab an exception message
                String message = "";
                if (null != e.getMessage()) {
                    message = e.getMessage();
                } else if (null != e.getLocalizedMessage()) {
                    message = e.getLocalizedMessage();
                } else {
                    message = "";
                }
                details.setGeneralMessage(message);
                details.setException(e.getClass().getName());
                response.setHttpResponse(details);
            }

            // The message is worked out again and written in every case, so it replaces whatever
            // general message the server details held. For example, a Gson failure on a 200
            // response keeps code 200 but gets the exception's message and class name.
            String message = "";
            if (null != e.getMessage()) {
                message = e.getMessage();
            } else if (null != e.getLocalizedMessage()) {
                message = e.getLocalizedMessage();
            } else {
                message = "";
            }
            // Cannot be null at this point, because the block above creates details when none were
            // set.
            response.getHttpResponse().setGeneralMessage(message);
            response.getHttpResponse().setException(e.getClass().getName());
        }

        return response;
    }

    /**
     * Now that the results of the async task complete its work (doInBackground(...)), use the callback
     * to pass on the result to the calling activity.
     *
     * @param result The result of the operation).
     */
    protected void deliverResult(ResumeResponse result) {
        // Called from onPostExecute on the UI thread. The result is passed on only when a callback
        // exists.
        super.onPostExecute(result);
        if (null != callback) {
            callback.onResult(result);
        }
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
    protected ResumeResponse doInBackground(VosUserConnectionRequest... params) {
        // Runs on the background thread; all fetching, parsing and error capture happen in
        // loadResume.
        return loadResume(params);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param resumeResponse The result of the operation computed by {@link #doInBackground}.
     */
    @Override
    protected void onPostExecute(ResumeResponse resumeResponse) {
        // Not called if the task was cancelled, so in that case the callback never receives a
        // result.
        deliverResult(resumeResponse);
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected void onPreExecute() {
        // Runs before the request is sent, so the callback gets its message before any network
        // work starts.
        super.onPreExecute();
        if (null != this.callback) {
            this.callback.onMessage(null != message ? message : "");
        }
    }
}
