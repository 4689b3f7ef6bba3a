/*
 * Sends mobile-apply web service calls for job application details, application submission, cover
 * letters, resume headers and resume documents, and turns each raw HTTP reply into a typed
 * response. Every public method follows the same path: it checks that the request and its base
 * HTTP request exist, sends the request through HttpRequester, and hands the raw reply to a
 * private parse method. It then replaces a null parse result with an empty response and attaches
 * the raw reply and the request. Cover letters and resumes are read with org.json, while
 * application detail and submit replies are mapped by GsonConverter. Logging runs only when
 * AppSettings enables it.
 */
package com.dranetro.gsimobilewslib.services;

import android.util.Log;

import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.mobileapply.NamedBodyWithId;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationMarkedResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ApplicationSubmitResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CoverLettersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.CreateLetterResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeDocumentResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.util.HtmlFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so calls share no state beyond the AppSettings singleton
 * read for logging.
 */
public class VosMobileApplyService extends JsonParseHelper {

    /**
     * Fetches application details and never returns null. A null request, or one without a base
     * HTTP request, yields an empty VosJobApplicationDetailResponse with no raw reply or request
     * attached.
     */
    public static VosJobApplicationDetailResponse getJobApplicationDetails(VosUserApplicationDetailRequest request) {

        VosJobApplicationDetailResponse response;

        if (request != null && request.getBaseHttpRequest() != null) {

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VCSManager", "getJobApplicationDetails - request:" + (request != null ? request.toString() : ""));
            }

            HttpResponseDetails rawResponse = HttpRequester.sendHttpsRequest(request, false, true);

            // A null, empty or whitespace-only body gives an empty response; otherwise Gson maps
            // the JSON, and a null from that mapping is replaced just below so the setters can
            // run.
            response = parseJobApplicationDetail(rawResponse);

            if (response == null) {
                response = new VosJobApplicationDetailResponse();
            }

            // The raw reply is attached even when parsing found nothing, so callers can still
            // inspect the HTTP details.
            response.setHttpResponse(rawResponse);
            response.setSearchRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VCSManager", "getJobApplicationDetails - response:" + (response != null ? response.toString() : ""));
            }
        } else {
            response = new VosJobApplicationDetailResponse();
        }

        return response;
    }

    /**
     * Submit a job application to the Webservice
     * @param request Contains all required details to submit the application to the WS.
     * @return Submit response, or null if the request is missing
     */
    public static ApplicationSubmitResponse submitVosSourceApplication(VosUserApplicationSourceRequest request) {

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "submitVosSourceApplication - request:";

            tmp = (request != null ? request.toString() : "");
            Log.d("VCSManager", message + tmp);
        }

        ApplicationSubmitResponse response;

        // Unlike the other public methods here, a missing request or base HTTP request makes this
        // method return null, so callers must null-check the result.
        if (request != null && request.getBaseHttpRequest() != null) {

            HttpResponseDetails rawResponse = HttpRequester.sendHttpsPost(request,
                    request.getApplicationPostBody(), false);

            response = parseSourceApplication(rawResponse);

            if (response == null) {
                response = new ApplicationSubmitResponse();
            }

            response.setHttpResponse(rawResponse);
            response.setRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "submitVosSourceApplication - response:";
                // Logs the raw HTTP reply rather than the parsed response object.
                tmp = (rawResponse != null ? rawResponse.toString() : "");
                Log.d("VCSManager", message + tmp);
            }

        } else {
            response = null;
        }

        return response;
    }

    /**
     * Retrieves the user's cover letters
     * @param request Cover letter request
     * @return Cover letters response; never null
     */
    public static CoverLettersResponse getCoverLetters(VosUserCoverLetterRequest request) {

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "getCoverLetters - request:";
            tmp = (request != null ? request.toString() : "");
            Log.d("VCSManager", message + tmp);
        }

        CoverLettersResponse coverLetters;

        if (request != null && request.getBaseHttpRequest() != null) {

            HttpResponseDetails response = HttpRequester.sendHttpsRequest(request, false, true);

            // Passes false, so the body is parsed exactly as received, without HTML stripping.
            coverLetters = parseCoverLetters(response, false);

            if (coverLetters == null) {
                coverLetters = new CoverLettersResponse();
            }

            coverLetters.setHttpResponse(response);
            coverLetters.setRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VCSManager", "getCoverLetters - response:" + (coverLetters != null ? coverLetters.toString() : ""));
            }

        } else {
            coverLetters = new CoverLettersResponse();
        }

        return coverLetters;
    }

    /**
     * Turns a JSON array of objects with Name, ID and Body into NamedBodyWithId items. A null or
     * blank body yields a response on which setCoverLetters is never called, while a non-blank
     * body always gets a list, possibly empty. When applyFormatter is true the body first goes
     * through HtmlFormatter.stripHtml before JSON parsing.
     */
    private static CoverLettersResponse parseCoverLetters(HttpResponseDetails response, boolean applyFormatter) {

        CoverLettersResponse coverLetters;

        if (response != null && response.getResponseData() != null &&
                !("".equals(response.getResponseData().trim()))) {

            coverLetters = new CoverLettersResponse();

            ArrayList<NamedBodyWithId> coverLettersArray = new ArrayList<>();

            HtmlFormatter htmlFormatter = new HtmlFormatter();

            if (response.getResponseData() != null && !(response.getResponseData().equalsIgnoreCase(""))) {
                String formattedResponse;
                if (applyFormatter) {
                    formattedResponse = htmlFormatter.stripHtml(response.getResponseData(), true);
                } else {
                    formattedResponse = response.getResponseData();
                }

                JSONArray json_array;

                try {
                    // A body that is not a JSON array throws JSONException here; it is printed and
                    // the list stays empty.
                    json_array = new JSONArray(formattedResponse);

                    if (json_array.length() > 0) {
                        for (int i = 0; i < json_array.length(); i++) {

                            if (json_array.get(i) != null) {
                                JSONObject json_object = (JSONObject) json_array.get(i);

                                NamedBodyWithId coverLetterItem = new NamedBodyWithId();
                                // Name, ID and Body are all required, because getString and getInt
                                // throw on a missing key and end the loop. Items added before the
                                // failing entry are kept and later ones are dropped: with three
                                // entries where the second lacks Body, only the first is returned.
                                coverLetterItem.setName(json_object.getString("Name"));
                                coverLetterItem.setId(json_object.getInt("ID"));
                                coverLetterItem.setBody(json_object.getString("Body"));

                                coverLettersArray.add(coverLetterItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Set whether or not parsing succeeded, so a non-blank body always produces a non-null
            // list.
            coverLetters.setCoverLetters(coverLettersArray);
        } else {
            coverLetters = new CoverLettersResponse();
        }

        return coverLetters;
    }

    /**
     * Submit request to create a cover letter
     * @param request Cover letter creation request
     * @return Create letter response; never null
     */
    public static CreateLetterResponse createCoverLetter(VosUserCreateLetterRequest request) {

        CreateLetterResponse response;

        if (request != null && request.getBaseHttpRequest() != null) {
            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VosCSManager", "createCoverLetter - request:" + (request != null ? request.toString() : ""));
            }
            // There is no parse step: the response carries only the raw POST reply and the
            // request, so callers read the outcome from the HTTP details.
            response = new CreateLetterResponse();
            response.setHttpResponse(HttpRequester.sendHttpsPost(request, request.getPostBody(), false));
            response.setRequest(request);
            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("", "createCoverLetter - response:" + (response != null ? response.toString() : ""));
            }
        } else {
            response = new CreateLetterResponse();
        }

        return response;
    }

    /**
     * Marks an external job as applied to
     * @param request Marked application request
     * @return Marked application response; never null
     */
    public static ApplicationMarkedResponse externalMarkToApply(VosUserApplicationMarkedRequest request) {

        ApplicationMarkedResponse response;

        if (request != null && request.getBaseHttpRequest() != null) {

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VCSManager", "externalMarkToApply - request:" + (request != null ? request.toString() : ""));
            }

            // Sent as an HTTP PUT; as with cover-letter creation, the reply body is not parsed.
            HttpResponseDetails rawResponse = HttpRequester.sendPutRequest(request);


            response = new ApplicationMarkedResponse();
            response.setHttpResponse(rawResponse);
            response.setRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "externalMarkToApply - response:";
                tmp = (response != null ? response.toString() : "");
                Log.d("VCSManager", message + tmp);
            }
        } else {
            response = new ApplicationMarkedResponse();
        }

        return response;
    }

    /**
     * Fetches the user's resume headers and never returns null. Without a usable request it
     * returns an empty ResumeHeadersResponse whose headers are never set, whereas the parse path
     * always sets a list.
     */
    public static ResumeHeadersResponse getUserResumes(VosUserResumeRequest request) {

       if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "getUserResumes - request:";

            tmp = (request != null ? request.toString() : "");
            Log.d("VosCSManager", message + tmp);
        }

        ResumeHeadersResponse response;

        if (request != null && request.getBaseHttpRequest() != null) {

            HttpResponseDetails rawResponse = HttpRequester.sendHttpsRequest(request, false, true);

            // parseUserResumes always builds a response object, so the response is filled even for
            // a blank body.
            response = parseUserResumes(rawResponse);

            if (response == null) {
                response = new ResumeHeadersResponse();
            }

            response.setHttpResponse(rawResponse);
            response.setRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "getUserResumes - response:";
                tmp = response.toString();
                Log.d("", message + tmp);
            }

        } else {
            response = new ResumeHeadersResponse();
        }

        return response;
    }

    /**
     * Reads a JSON array of resume header objects into FormAccess entries, filling in defaults for
     * absent keys: ID -1, text fields empty, CanUse and CanEdit false, Views 0. A null or blank
     * body gives an empty header list rather than an unset one.
     */
    private static ResumeHeadersResponse parseUserResumes(HttpResponseDetails response) {

        ResumeHeadersResponse collection = new ResumeHeadersResponse();

        if (response != null && response.getResponseData() != null &&
                !("".equals(response.getResponseData().trim()))) {

            ArrayList<FormAccess> __collection = new ArrayList<>();

            try {

                // The body is parsed only if it contains both brackets. A reply such as a bare
                // JSON object or a plain message is skipped and yields an empty list without
                // raising JSONException.
                if (response.getResponseData().contains("[") && response.getResponseData().contains("]")) {

                    JSONArray json_array = new JSONArray(response.getResponseData());

                    if (json_array.length() > 0) {
                        for (int j = 0; j < json_array.length(); j++) {

                            if (json_array.get(j) != null) {

                                FormAccess resumeHeader = new FormAccess();
                                JSONObject json_object = (JSONObject) json_array.get(j);

                                // ID / Name / Access / AccessText / CanUse / CanNotUseReason / CanEdit / Views

                                resumeHeader.setId((json_object.has("ID") ? json_object.getInt("ID") : -1));
                                resumeHeader.setName((json_object.has("Name") ? json_object.getString("Name") : ""));
                                resumeHeader.setAccess((json_object.has("Access") ? json_object.getString("Access") : ""));
                                resumeHeader.setAccessText((json_object.has("AccessText") ? json_object.getString("AccessText") : ""));
                                // has() checks only that the key is present; a present value that
                                // getBoolean cannot read as a boolean makes it throw, which ends
                                // the loop and keeps the headers added so far.
                                resumeHeader.setCanUse((json_object.has("CanUse") && json_object.getBoolean("CanUse")));
                                resumeHeader.setCanNotUseReason((json_object.has("CanNotUseReason") ? json_object.getString("CanNotUseReason") : ""));
                                resumeHeader.setCanEdit((json_object.has("CanEdit") && json_object.getBoolean("CanEdit")));
                                resumeHeader.setViews((json_object.has("Views") ? json_object.getInt("Views") : 0));

                                __collection.add(resumeHeader);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set after the try block so that a JSONException partway through the array still
            // returns the entries parsed before it.
            collection.setHeaders(__collection);
        } else {
            collection = new ResumeHeadersResponse();
            collection.setHeaders(new ArrayList<FormAccess>());
        }

        return collection;
    }

    /**
     * Retrieves a resume document
     * @param request Resume document request
     * @return Resume document response; never null
     */
    public static ResumeDocumentResponse getResumeDocument(VosResumeDocumentRequest request) {

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "getResumeDocument - request:";

            tmp = (request != null ? request.toString() : "");
            Log.d("VosCSManager", message + tmp);
        }

        ResumeDocumentResponse resumeDocumentResponse;

        if (request != null && request.getBaseHttpRequest() != null) {

            HttpResponseDetails rawResponse = HttpRequester.sendHttpsRequest(request, false, true);

            // parseResumeDocument always returns an object, so the raw reply and request are
            // attached even for a blank body.
            resumeDocumentResponse = parseResumeDocument(rawResponse);

            if (resumeDocumentResponse == null) {
                resumeDocumentResponse = new ResumeDocumentResponse();
            }

            resumeDocumentResponse.setHttpResponse(rawResponse);
            resumeDocumentResponse.setRequest(request);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "getResumeDocument - response:";
                tmp = resumeDocumentResponse.toString();
                Log.d("", message + tmp);
            }

        } else {
            resumeDocumentResponse = new ResumeDocumentResponse();
        }

        return resumeDocumentResponse;
    }

    /**
     * Reads a single JSON object with ID, Name, FileExtension and Data into the response. The keys
     * are read in that order and each is required, so if FileExtension is missing, ID and Name
     * stay set while FileExtension and Data keep their defaults. A body that is not a JSON object
     * leaves every field at its default.
     */
    private static ResumeDocumentResponse parseResumeDocument(HttpResponseDetails response) {

        ResumeDocumentResponse resumeDocumentResponse;
        JSONObject json_object;

        if (response != null && response.getResponseData() != null &&
                !("".equals(response.getResponseData().trim()))) {

            resumeDocumentResponse = new ResumeDocumentResponse();

            try {
                json_object = new JSONObject(response.getResponseData());
                // {"ID":1,"Name":"Resume Name 1","FileExtension":"","Data":""}

                resumeDocumentResponse.setId(json_object.getInt("ID"));
                resumeDocumentResponse.setName(json_object.getString("Name"));
                resumeDocumentResponse.setFileExtension(json_object.getString("FileExtension"));
                resumeDocumentResponse.setData(json_object.getString("Data"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            resumeDocumentResponse = new ResumeDocumentResponse();
        }

        return resumeDocumentResponse;
    }

    /**
     * Maps the whole body onto VosJobApplicationDetailResponse through Gson. Only a null, empty or
     * whitespace-only body is short-circuited to an empty response; any null Gson result is
     * replaced by the caller.
     */
    private static VosJobApplicationDetailResponse parseJobApplicationDetail(HttpResponseDetails response) {

        VosJobApplicationDetailResponse appDetailResponse;

        if (response != null && response.getResponseData() != null &&
                !("".equals(response.getResponseData().trim()))) {
            appDetailResponse = new GsonConverter().fromJsonString(response.getResponseData(),
                    VosJobApplicationDetailResponse.class);
        } else {
            appDetailResponse = new VosJobApplicationDetailResponse();
        }

        return appDetailResponse;
    }

    /**
     * Follows the same pattern as parseJobApplicationDetail but maps onto
     * ApplicationSubmitResponse; submitVosSourceApplication replaces a null Gson result.
     */
    private static ApplicationSubmitResponse parseSourceApplication(HttpResponseDetails response) {

        ApplicationSubmitResponse submitResponse;

        if (response != null && response.getResponseData() != null &&
                !("".equals(response.getResponseData().trim()))) {
            submitResponse = new GsonConverter().fromJsonString(response.getResponseData(),
                    ApplicationSubmitResponse.class);
        } else {
            submitResponse = new ApplicationSubmitResponse();
        }

        return submitResponse;
    }
}
