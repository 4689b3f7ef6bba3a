/*
 * Fetches resume templates over HTTPS on a background thread and delivers them in a
 * TemplatesResponse to a ResultCallback. onPreExecute posts the stored message, or an empty
 * string, through onMessage. doInBackground narrows the raw parameters to VosUserConnectionRequest
 * and calls fetchTemplates, which sends the first request, records the request and HTTP response,
 * and parses a JSON array body into ResumeTemplate objects. onPostExecute hands that result
 * through deliverResult to onResult. The useGson flag chooses between a field-by-field org.json
 * parser and a per-element Gson conversion, and exceptions raised inside fetchTemplates are
 * recorded in the returned response rather than thrown.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.resume.TemplatesResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeTemplateTask extends AsyncTask {


    /**
     * May be null; onPreExecute and deliverResult both check it before each call.
     */
    private final ResultCallback<TemplatesResponse> callback;
    /**
     * Chooses the parsing branch in fetchTemplates: false for field-by-field org.json parsing,
     * true for per-element Gson conversion. The initializer value is replaced in the constructor.
     */
    private boolean useGson = true;

    /**
     * Passes useGson = false, so tasks built through this constructor parse the body with
     * org.json.
     */
    public ResumeTemplateTask(String msg, ResultCallback<TemplatesResponse> callback) {
        this(false, msg, callback);
    }

    /**
     * Sent through callback.onMessage before the request starts; a null message is sent as an
     * empty string.
     */
    protected String message = null;

    private ResumeTemplateTask(boolean useGson,
                               String msg,
                               ResultCallback<TemplatesResponse> callback) {
        super();
        this.useGson = useGson;
        this.message = msg;
        this.callback = callback;
    }

    /**
     * Returns a TemplatesResponse in every case. The request is stored first and the HTTP response
     * right after sending, so the caller can read status and raw data even when parsing fails.
     * Templates are set only for a 200 response with a non-blank body; for example, a 404 leaves
     * templates unset but keeps the response details.
     */
    protected TemplatesResponse fetchTemplates(VosUserConnectionRequest... request) {

        // Created before the try block so the catch block can attach error details to the same
        // object that is returned.
        TemplatesResponse templatesResponse = new TemplatesResponse();

        try {

            // A null or empty array or a null first element skips sending entirely, and the
            // response comes back with no request, HTTP response or templates. Only request[0] is
            // sent; later requests are ignored.
            if (request != null && request.length > 0 && request[0] != null) {
                templatesResponse.setRequest(request[0]);
                HttpResponseDetails response =
                        HttpRequester.sendHttpsRequest(request[0], false, true);
                templatesResponse.setHttpResponse(response);

                // trim() makes a whitespace-only body count as empty. Any status other than 200,
                // including other 2xx codes such as 201, skips parsing but keeps the stored
                // response.
                if (response != null && response.getResponseCode() == 200 &&
                        response.getResponseData() != null && !"".equals(response.getResponseData().trim())) {


                    if (!useGson) {

                        // Built fresh on each call; templates are appended in the order their
                        // objects appear in the array.
                        ArrayList<ResumeTemplate> resumeTemplates = new ArrayList<ResumeTemplate>();

                        // Throws JSONException when the body is not a JSON array, for example a
                        // single object {...}; the catch block then records the error and
                        // templates stay unset.
                        JSONArray array = new JSONArray(response.getResponseData());
                        // For [] the loop is skipped, but an empty list is still stored below,
                        // unlike in the Gson branch.
                        if (array.length() > 0) {
                            for (int x = 0; x < array.length(); x++) {
                                // Elements that are not objects, such as numbers, strings or
                                // nested arrays, are dropped with no placeholder, so list
                                // positions can differ from array positions: for [{...}, 7, {...}]
                                // the result holds two templates.
                                if (array.get(x) != null && array.get(x) instanceof JSONObject) {
                                    JSONObject obj = (JSONObject) array.get(x);
                                    // Each template starts from its own defaults. Every following
                                    // block copies one key only if it exists, is not JSON null and
                                    // already has the expected Java type, so a mismatched value
                                    // leaves the default in place instead of throwing.
                                    ResumeTemplate template = new ResumeTemplate();

                                    // has() keeps get() from throwing on a missing key. A JSON
                                    // null comes back as JSONObject.NULL, which passes the != null
                                    // test but fails instanceof, so it is skipped. A numeric
                                    // string such as "12" also fails instanceof Integer and is
                                    // skipped.
                                    if (obj.has("ResTemplateID") && obj.get("ResTemplateID") != null &&
                                            obj.get("ResTemplateID") instanceof Integer) {
                                        template.setTemplateId(obj.getInt("ResTemplateID"));
                                    }
                                    // Integer keys accept only values the parser produced as
                                    // Integer; a fractional number such as 2.5 arrives as Double
                                    // and is skipped.
                                    if (obj.has("UserID") && obj.get("UserID") != null &&
                                            obj.get("UserID") instanceof Integer) {
                                        template.setUserID(obj.getInt("UserID"));
                                    }
                                    // Boolean keys need a real JSON true or false; the strings
                                    // "true" or "false" fail instanceof Boolean and leave the
                                    // default.
                                    if (obj.has("SystemTemplate") && obj.get("SystemTemplate") != null &&
                                            obj.get("SystemTemplate") instanceof Boolean) {
                                        template.setSystemTemplate(obj.getBoolean("SystemTemplate"));
                                    }
                                    // String keys take any JSON string value; a number in this
                                    // position is not converted to text and is skipped.
                                    if (obj.has("ResTemplateName") && obj.get("ResTemplateName") != null &&
                                            obj.get("ResTemplateName") instanceof String) {
                                        template.setResTemplateName(obj.getString("ResTemplateName"));
                                    }
                                    if (obj.has("TitleAlign") && obj.get("TitleAlign") != null &&
                                            obj.get("TitleAlign") instanceof Integer) {
                                        template.setTitleAlign(obj.getInt("TitleAlign"));
                                    }
                                    if (obj.has("TitleSize") && obj.get("TitleSize") != null &&
                                            obj.get("TitleSize") instanceof Integer) {
                                        template.setTitleSize(obj.getInt("TitleSize"));
                                    }
                                    if (obj.has("TitleFontFace") && obj.get("TitleFontFace") != null &&
                                            obj.get("TitleFontFace") instanceof Integer) {
                                        template.setTitleFontFace(obj.getInt("TitleFontFace"));
                                    }
                                    if (obj.has("TitleFontStyle") && obj.get("TitleFontStyle") != null &&
                                            obj.get("TitleFontStyle") instanceof Integer) {
                                        template.setTitleFontStyle(obj.getInt("TitleFontStyle"));
                                    }
                                    // TitleUnderline is the only Title key read as Boolean, so an
                                    // integer 0 or 1 sent here is skipped rather than read as
                                    // false or true.
                                    if (obj.has("TitleUnderline") && obj.get("TitleUnderline") != null &&
                                            obj.get("TitleUnderline") instanceof Boolean) {
                                        template.setTitleUnderline(obj.getBoolean("TitleUnderline"));
                                    }
                                    if (obj.has("BodyAlign") && obj.get("BodyAlign") != null &&
                                            obj.get("BodyAlign") instanceof Integer) {
                                        template.setBodyAlign(obj.getInt("BodyAlign"));
                                    }
                                    if (obj.has("BodySize") && obj.get("BodySize") != null &&
                                            obj.get("BodySize") instanceof Integer) {
                                        template.setBodySize(obj.getInt("BodySize"));
                                    }
                                    if (obj.has("BodyFontFace") && obj.get("BodyFontFace") != null &&
                                            obj.get("BodyFontFace") instanceof Integer) {
                                        template.setBodyFontFace(obj.getInt("BodyFontFace"));
                                    }
                                    if (obj.has("BodyFontStyle") && obj.get("BodyFontStyle") != null &&
                                            obj.get("BodyFontStyle") instanceof Integer) {
                                        template.setBodyFontStyle(obj.getInt("BodyFontStyle"));
                                    }
                                    if (obj.has("ContactAlign") && obj.get("ContactAlign") != null &&
                                            obj.get("ContactAlign") instanceof Integer) {
                                        template.setContactAlign(obj.getInt("ContactAlign"));
                                    }
                                    if (obj.has("ContactSize") && obj.get("ContactSize") != null &&
                                            obj.get("ContactSize") instanceof Integer) {
                                        template.setContactSize(obj.getInt("ContactSize"));
                                    }
                                    if (obj.has("ContactFontFace") && obj.get("ContactFontFace") != null &&
                                            obj.get("ContactFontFace") instanceof Integer) {
                                        template.setContactFontFace(obj.getInt("ContactFontFace"));
                                    }
                                    if (obj.has("ContactFontStyle") && obj.get("ContactFontStyle") != null &&
                                            obj.get("ContactFontStyle") instanceof Integer) {
                                        template.setContactFontStyle(obj.getInt("ContactFontStyle"));
                                    }
                                    if (obj.has("EmpHistoryDateShow") && obj.get("EmpHistoryDateShow") != null &&
                                            obj.get("EmpHistoryDateShow") instanceof Boolean) {
                                        template.setEmpHistoryDateShow(obj.getBoolean("EmpHistoryDateShow"));
                                    }
                                    if (obj.has("EmpHistoryDateFormat") && obj.get("EmpHistoryDateFormat") != null &&
                                            obj.get("EmpHistoryDateFormat") instanceof Integer) {
                                        template.setEmpHistoryDateFormat(obj.getInt("EmpHistoryDateFormat"));
                                    }
                                    if (obj.has("EmpHistoryDateAlign") && obj.get("EmpHistoryDateAlign") != null &&
                                            obj.get("EmpHistoryDateAlign") instanceof Integer) {
                                        template.setEmpHistoryDateAlign(obj.getInt("EmpHistoryDateAlign"));
                                    }
                                    // A Boolean key among integer date settings: a value of 1 here
                                    // fails instanceof Boolean and is not taken as true.
                                    if (obj.has("EmpHistoryDescIndent") && obj.get("EmpHistoryDescIndent") != null &&
                                            obj.get("EmpHistoryDescIndent") instanceof Boolean) {
                                        template.setEmpHistoryDescIndent(obj.getBoolean("EmpHistoryDescIndent"));
                                    }
                                    if (obj.has("EmpHistoryShowOnetCode") && obj.get("EmpHistoryShowOnetCode") != null &&
                                            obj.get("EmpHistoryShowOnetCode") instanceof Boolean) {
                                        template.setEmpHistoryShowOnetCode(obj.getBoolean("EmpHistoryShowOnetCode"));
                                    }
                                    if (obj.has("EmpHistoryDescShow") && obj.get("EmpHistoryDescShow") != null &&
                                            obj.get("EmpHistoryDescShow") instanceof Boolean) {
                                        template.setEmpHistoryDescShow(obj.getBoolean("EmpHistoryDescShow"));
                                    }
                                    // Order values are copied exactly as received; nothing here
                                    // checks that they are distinct across sections or fall in any
                                    // range.
                                    if (obj.has("EmpHistoryDateShowOrder") && obj.get("EmpHistoryDateShowOrder") != null &&
                                            obj.get("EmpHistoryDateShowOrder") instanceof Integer) {
                                        template.setEmpHistoryDateShowOrder(obj.getInt("EmpHistoryDateShowOrder"));
                                    }
                                    if (obj.has("EmpTypeDisplay") && obj.get("EmpTypeDisplay") != null &&
                                            obj.get("EmpTypeDisplay") instanceof Boolean) {
                                        template.setEmpTypeDisplay(obj.getBoolean("EmpTypeDisplay"));
                                    }
                                    if (obj.has("EduHistoryDateShow") && obj.get("EduHistoryDateShow") != null &&
                                            obj.get("EduHistoryDateShow") instanceof Boolean) {
                                        template.setEduHistoryDateShow(obj.getBoolean("EduHistoryDateShow"));
                                    }
                                    if (obj.has("EduHistoryDateFormat") && obj.get("EduHistoryDateFormat") != null &&
                                            obj.get("EduHistoryDateFormat") instanceof Integer) {
                                        template.setEduHistoryDateFormat(obj.getInt("EduHistoryDateFormat"));
                                    }
                                    if (obj.has("EduHistoryDateAlign") && obj.get("EduHistoryDateAlign") != null &&
                                            obj.get("EduHistoryDateAlign") instanceof Integer) {
                                        template.setEduHistoryDateAlign(obj.getInt("EduHistoryDateAlign"));
                                    }
                                    if (obj.has("EduHistoryDescShow") && obj.get("EduHistoryDescShow") != null &&
                                            obj.get("EduHistoryDescShow") instanceof Boolean) {
                                        template.setEduHistoryDescShow(obj.getBoolean("EduHistoryDescShow"));
                                    }
                                    if (obj.has("EduHistoryDateShowOrder") && obj.get("EduHistoryDateShowOrder") != null &&
                                            obj.get("EduHistoryDateShowOrder") instanceof Integer) {
                                        template.setEduHistoryDateShowOrder(obj.getInt("EduHistoryDateShowOrder"));
                                    }
                                    if (obj.has("SubHeadersShow") && obj.get("SubHeadersShow") != null &&
                                            obj.get("SubHeadersShow") instanceof Boolean) {
                                        template.setSubHeadersShow(obj.getBoolean("SubHeadersShow"));
                                    }
                                    if (obj.has("SubHeadersAlign") && obj.get("SubHeadersAlign") != null &&
                                            obj.get("SubHeadersAlign") instanceof Integer) {
                                        template.setSubHeadersAlign(obj.getInt("SubHeadersAlign"));
                                    }
                                    if (obj.has("SubHeadersSize") && obj.get("SubHeadersSize") != null &&
                                            obj.get("SubHeadersSize") instanceof Integer) {
                                        template.setSubHeadersSize(obj.getInt("SubHeadersSize"));
                                    }
                                    if (obj.has("SubHeadersFontFace") && obj.get("SubHeadersFontFace") != null &&
                                            obj.get("SubHeadersFontFace") instanceof Integer) {
                                        template.setSubHeadersFontFace(obj.getInt("SubHeadersFontFace"));
                                    }
                                    if (obj.has("SubHeadersFontStyle") && obj.get("SubHeadersFontStyle") != null &&
                                            obj.get("SubHeadersFontStyle") instanceof Integer) {
                                        template.setSubHeadersFontStyle(obj.getInt("SubHeadersFontStyle"));
                                    }
                                    // Each resume section from here on is read as a triple: a
                                    // String title, a Boolean display flag and an Integer order
                                    // key. A missing or mistyped key in a triple leaves only that
                                    // setter uncalled, and the other two still apply.
                                    if (obj.has("ObjectiveTitle") && obj.get("ObjectiveTitle") != null &&
                                            obj.get("ObjectiveTitle") instanceof String) {
                                        template.setObjectiveTitle(obj.getString("ObjectiveTitle"));
                                    }
                                    if (obj.has("ObjectiveDisplay") && obj.get("ObjectiveDisplay") != null &&
                                            obj.get("ObjectiveDisplay") instanceof Boolean) {
                                        template.setObjectiveDisplay(obj.getBoolean("ObjectiveDisplay"));
                                    }
                                    // Keys are matched case-sensitively by has(), so this
                                    // lowercase-o spelling must match the JSON exactly;
                                    // "ObjectiveDisplayOrder" would not be found and the default
                                    // order would remain.
                                    if (obj.has("ObjectiveDisplayorder") && obj.get("ObjectiveDisplayorder") != null &&
                                            obj.get("ObjectiveDisplayorder") instanceof Integer) {
                                        template.setObjectiveDisplayorder(obj.getInt("ObjectiveDisplayorder"));
                                    }
                                    if (obj.has("ContactTitle") && obj.get("ContactTitle") != null &&
                                            obj.get("ContactTitle") instanceof String) {
                                        template.setContactTitle(obj.getString("ContactTitle"));
                                    }
                                    if (obj.has("ContactDisplay") && obj.get("ContactDisplay") != null &&
                                            obj.get("ContactDisplay") instanceof Boolean) {
                                        template.setContactDisplay(obj.getBoolean("ContactDisplay"));
                                    }
                                    if (obj.has("ContactDisplayorder") && obj.get("ContactDisplayorder") != null &&
                                            obj.get("ContactDisplayorder") instanceof Integer) {
                                        template.setContactDisplayorder(obj.getInt("ContactDisplayorder"));
                                    }
                                    if (obj.has("AbilitiesTitle") && obj.get("AbilitiesTitle") != null &&
                                            obj.get("AbilitiesTitle") instanceof String) {
                                        template.setAbilitiesTitle(obj.getString("AbilitiesTitle"));
                                    }
                                    if (obj.has("AbilitiesDisplay") && obj.get("AbilitiesDisplay") != null &&
                                            obj.get("AbilitiesDisplay") instanceof Boolean) {
                                        template.setAbilitiesDisplay(obj.getBoolean("AbilitiesDisplay"));
                                    }
                                    if (obj.has("AbilitiesDisplayorder") && obj.get("AbilitiesDisplayorder") != null &&
                                            obj.get("AbilitiesDisplayorder") instanceof Integer) {
                                        template.setAbilitiesDisplayorder(obj.getInt("AbilitiesDisplayorder"));
                                    }
                                    if (obj.has("EmploymentTitle") && obj.get("EmploymentTitle") != null &&
                                            obj.get("EmploymentTitle") instanceof String) {
                                        template.setEmploymentTitle(obj.getString("EmploymentTitle"));
                                    }
                                    if (obj.has("EmploymentDisplay") && obj.get("EmploymentDisplay") != null &&
                                            obj.get("EmploymentDisplay") instanceof Boolean) {
                                        template.setEmploymentDisplay(obj.getBoolean("EmploymentDisplay"));
                                    }
                                    if (obj.has("EmploymentDisplayorder") && obj.get("EmploymentDisplayorder") != null &&
                                            obj.get("EmploymentDisplayorder") instanceof Integer) {
                                        template.setEmploymentDisplayorder(obj.getInt("EmploymentDisplayorder"));
                                    }
                                    if (obj.has("EducationTitle") && obj.get("EducationTitle") != null &&
                                            obj.get("EducationTitle") instanceof String) {
                                        template.setEducationTitle(obj.getString("EducationTitle"));
                                    }
                                    if (obj.has("EducationDisplay") && obj.get("EducationDisplay") != null &&
                                            obj.get("EducationDisplay") instanceof Boolean) {
                                        template.setEducationDisplay(obj.getBoolean("EducationDisplay"));
                                    }
                                    if (obj.has("EducationDisplayorder") && obj.get("EducationDisplayorder") != null &&
                                            obj.get("EducationDisplayorder") instanceof Integer) {
                                        template.setEducationDisplayorder(obj.getInt("EducationDisplayorder"));
                                    }
                                    if (obj.has("CertsTitle") && obj.get("CertsTitle") != null &&
                                            obj.get("CertsTitle") instanceof String) {
                                        template.setCertsTitle(obj.getString("CertsTitle"));
                                    }
                                    if (obj.has("CertsDisplay") && obj.get("CertsDisplay") != null &&
                                            obj.get("CertsDisplay") instanceof Boolean) {
                                        template.setCertsDisplay(obj.getBoolean("CertsDisplay"));
                                    }
                                    if (obj.has("CertsDisplayorder") && obj.get("CertsDisplayorder") != null &&
                                            obj.get("CertsDisplayorder") instanceof Integer) {
                                        template.setCertsDisplayorder(obj.getInt("CertsDisplayorder"));
                                    }
                                    if (obj.has("HonorsTitle") && obj.get("HonorsTitle") != null &&
                                            obj.get("HonorsTitle") instanceof String) {
                                        template.setHonorsTitle(obj.getString("HonorsTitle"));
                                    }
                                    if (obj.has("HonorsDisplay") && obj.get("HonorsDisplay") != null &&
                                            obj.get("HonorsDisplay") instanceof Boolean) {
                                        template.setHonorsDisplay(obj.getBoolean("HonorsDisplay"));
                                    }
                                    if (obj.has("HonorsDisplayorder") && obj.get("HonorsDisplayorder") != null &&
                                            obj.get("HonorsDisplayorder") instanceof Integer) {
                                        template.setHonorsDisplayorder(obj.getInt("HonorsDisplayorder"));
                                    }
                                    if (obj.has("AdditionalTitle") && obj.get("AdditionalTitle") != null &&
                                            obj.get("AdditionalTitle") instanceof String) {
                                        template.setAdditionalTitle(obj.getString("AdditionalTitle"));
                                    }
                                    if (obj.has("AdditionalDisplay") && obj.get("AdditionalDisplay") != null &&
                                            obj.get("AdditionalDisplay") instanceof Boolean) {
                                        template.setAdditionalDisplay(obj.getBoolean("AdditionalDisplay"));
                                    }
                                    if (obj.has("AdditionalDisplayorder") && obj.get("AdditionalDisplayorder") != null &&
                                            obj.get("AdditionalDisplayorder") instanceof Integer) {
                                        template.setAdditionalDisplayorder(obj.getInt("AdditionalDisplayorder"));
                                    }
                                    if (obj.has("ReferencesTitle") && obj.get("ReferencesTitle") != null &&
                                            obj.get("ReferencesTitle") instanceof String) {
                                        template.setReferencesTitle(obj.getString("ReferencesTitle"));
                                    }
                                    if (obj.has("ReferencesDisplay") && obj.get("ReferencesDisplay") != null &&
                                            obj.get("ReferencesDisplay") instanceof Boolean) {
                                        template.setReferencesDisplay(obj.getBoolean("ReferencesDisplay"));
                                    }
                                    if (obj.has("ReferencesDisplayorder") && obj.get("ReferencesDisplayorder") != null &&
                                            obj.get("ReferencesDisplayorder") instanceof Integer) {
                                        template.setReferencesDisplayorder(obj.getInt("ReferencesDisplayorder"));
                                    }
                                    if (obj.has("FreeTextTitle") && obj.get("FreeTextTitle") != null &&
                                            obj.get("FreeTextTitle") instanceof String) {
                                        template.setFreeTextTitle(obj.getString("FreeTextTitle"));
                                    }
                                    if (obj.has("FreeTextDisplay") && obj.get("FreeTextDisplay") != null &&
                                            obj.get("FreeTextDisplay") instanceof Boolean) {
                                        template.setFreeTextDisplay(obj.getBoolean("FreeTextDisplay"));
                                    }
                                    if (obj.has("FreeTextDisplayorder") && obj.get("FreeTextDisplayorder") != null &&
                                            obj.get("FreeTextDisplayorder") instanceof Integer) {
                                        template.setFreeTextDisplayorder(obj.getInt("FreeTextDisplayorder"));
                                    }
                                    // The CertHistory keys are the last ones read; any other key
                                    // present in the object is ignored by this branch.
                                    if (obj.has("CertHistoryDateShow") && obj.get("CertHistoryDateShow") != null &&
                                            obj.get("CertHistoryDateShow") instanceof Boolean) {
                                        template.setCertHistoryDateShow(obj.getBoolean("CertHistoryDateShow"));
                                    }
                                    if (obj.has("CertHistoryDateShowOrder") && obj.get("CertHistoryDateShowOrder") != null &&
                                            obj.get("CertHistoryDateShowOrder") instanceof Integer) {
                                        template.setCertHistoryDateShowOrder(obj.getInt("CertHistoryDateShowOrder"));
                                    }
                                    // Added only after every key has been checked, so each object
                                    // element yields exactly one template whatever its contents.
                                    resumeTemplates.add(template);
                                }
                            }
                        }

                        // Stored even when empty, so a 200 response with [] yields an empty list
                        // rather than no templates.
                        templatesResponse.setTemplates(resumeTemplates);
                    } else {
                        // Malformed JSON makes the Gson parser throw, and the error lands in the
                        // catch block as in the org.json branch.
                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(response.getResponseData());

                        // A body that parses to something other than an array, such as a single
                        // object, raises no error but leaves templates unset.
                        if (el instanceof JsonArray) {

                            JsonArray array = (JsonArray) el;

                            // For [] nothing is stored, so this branch reports no template list at
                            // all where the org.json branch stores an empty one.
                            if (array.size() > 0) {

                                GsonConverter converter = new GsonConverter();

                                ArrayList<ResumeTemplate> resumeTemplates = new ArrayList<ResumeTemplate>();

                                for (int x = 0; x < array.size(); x++) {
                                    if (array.get(x) != null) {
                                        // Each element is converted as a whole by GsonConverter;
                                        // elements that convert to null are left out, so the list
                                        // can be shorter than the array.
                                        ResumeTemplate template = converter.fromJsonElement(array.get(x), ResumeTemplate.class);
                                        if (template != null) {
                                            resumeTemplates.add(template);
                                        }
                                    }
                                }

                                templatesResponse.setTemplates(resumeTemplates);
                            }
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // If sending threw before a response was stored, a new HttpResponseDetails is created
            // to carry the error. Otherwise the existing response keeps its status and data and
            // only gains the message and exception name below.
            if (templatesResponse.getHttpResponse() == null) {
                HttpResponseDetails responseDetails = new HttpResponseDetails();
                // Falls back from getMessage to getLocalizedMessage and then to an empty string,
                // so the general message is never null.
                responseDetails.setGeneralMessage(e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
                responseDetails.setException(e.getClass().getName());
                templatesResponse.setHttpResponse(responseDetails);
            }

            // Runs in both cases, writing the message and exception class name onto whichever
            // details object is now attached. For a JSONException after a 200 reply, the caller
            // sees code 200 next to the exception name and no templates.
            templatesResponse.getHttpResponse().setGeneralMessage(e.getMessage() != null ? e.getMessage() : e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
            templatesResponse.getHttpResponse().setException(e.getClass().getName());
        }

        return templatesResponse;
    }


    /**
     * Reached from onPostExecute on the UI thread. The response is passed even when it holds no
     * templates, so the callback has to check the templates and the HTTP response itself.
     */
    protected void deliverResult(TemplatesResponse templatesResponse) {
        super.onPostExecute(templatesResponse);
        if (callback != null) {
            callback.onResult(templatesResponse);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Every parameter must be a VosUserConnectionRequest or null; another type makes
        // Arrays.copyOf throw ArrayStoreException here, before fetchTemplates' catch block can
        // record it.
        return fetchTemplates(java.util.Arrays.copyOf(params, params.length, VosUserConnectionRequest[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground only ever returns the result of fetchTemplates.
        deliverResult((TemplatesResponse) o);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the message reaches the callback before
        // any network work starts.
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage(message != null ? message : "");
        }
    }
}
