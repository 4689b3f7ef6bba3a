/*
 * Loads a user's resume off the main thread and hands it to a callback. AsyncTask runs
 * onPreExecute first, which sends pendingMessage to the callback's onMessage. doInBackground then
 * passes its arguments to fetchResume, which sends one HTTPS request and parses the body into a
 * Resume2. The useGson flag picks the parser: one path reads each field by hand with org.json, the
 * other converts whole sections with Gson and GsonConverter. onPostExecute passes the
 * DetailsResponse, or null, through deliverResult to the callback's onResult.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.common.util.TextUtils2;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume2;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.resume.DetailsResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asynchronous task to retrieve a user's resume from VOS.
 */
public class ResumeLoadTask extends AsyncTask<VosUserConnectionRequest, Void, DetailsResponse> {

    /**
     * Receives onMessage before the request and onResult after it. It may be null, because both
     * onPreExecute and deliverResult check it before calling.
     */
    private final ResultCallback<DetailsResponse> callback;

    /**
     * The initial true is always overwritten by the constructor. False selects the hand-written
     * org.json mapping and true selects the Gson conversion path in fetchResume.
     */
    private boolean useGson = true;
    /**
     * Shown through the callback in onPreExecute, where null is replaced by an empty string.
     * Subclasses can read or change it because it is protected and not final.
     */
    protected String pendingMessage = null;

    /**
     * Stores the three settings used later by onPreExecute and fetchResume. None of them is
     * checked here, so a null callback or message is accepted.
     */
    public ResumeLoadTask(String pendingMessage, boolean useGson, ResultCallback<DetailsResponse> callback){
        this.pendingMessage = pendingMessage;
        this.useGson = useGson;
        this.callback = callback;
    }

    /**
     * Fetch the resume.
     * @param args The connection request arguments
     * @return The details
     */
    protected DetailsResponse fetchResume(VosUserConnectionRequest... args) {

        // Returns null when there is no first argument. Otherwise the result carries the request
        // and the HTTP response (or the exception details), with details only when the body
        // parsed into a known shape. Only args[0] is used.
        DetailsResponse result = new DetailsResponse();

        // The result object built just above is dropped on this path. The null return then reaches
        // deliverResult, which passes it on to onResult, so callers must handle a null response as
        // well as an empty one.
        if(args==null || args.length==0 || args[0]==null)
            return null;

        try{

            // If this call throws, the response and request are never stored on the result. The
            // catch block then builds a substitute HttpResponseDetails from the exception.
            HttpResponseDetails responseDetails = HttpRequester.sendHttpsRequest(args[0], false, true);

            // The response and request are stored before any parsing. An exception thrown later by
            // the JSON code still returns them, with the status intact and no details.
            result.setHttpResponse(responseDetails);
            result.setRequest(args[0]);

            // A null response, a null body, or a body that is blank after trimming (for example "
            // ") skips parsing entirely. The result then carries only the response and request,
            // and getDetails stays unset.
            if (responseDetails != null && responseDetails.getResponseData() != null && !"".equals(responseDetails.getResponseData().trim())) {

                if (!useGson) {

                    // The org.json constructor throws when the body is not a JSON object, for
                    // example "[]" or plain text. That sends control to the catch block. The Gson
                    // branch instead skips a non-object root quietly.
                    JSONObject fullInfoJSON = new JSONObject(responseDetails.getResponseData().trim());

                    //just look for some known JSON properties...
                    String[] h = new String[]{
                            "FullContactInfo",
                            "FullEmpHistory",
                            "FullReferences",
                            "FullCertificates",
                            "FullEducation",
                    };

                    // Becomes true when at least one listed key is present, and only presence is
                    // checked. With org.json a key holding JSON null, such as
                    // {"FullEducation":null}, still counts. In that case a Resume2 with no
                    // sections is set as the details. Unlike the Gson list below, this list
                    // includes FullContactInfo, so a contact-only body yields details here but not
                    // there.
                    boolean hasFullJSON = false;
                    for (String pname : h) {
                        if (pname != null && !"".equals(pname.trim()) && fullInfoJSON.has(pname)) {
                            hasFullJSON = true;
                            break;
                        }
                    }

                    if (hasFullJSON) {

                        // Sections that are missing, of the wrong type, or empty are never set on
                        // this object. Readers of Resume2 must expect them to be absent rather
                        // than empty.
                        Resume2 resume = new Resume2();

                        // The instanceof test rejects JSON null and any non-object value, so the
                        // cast below cannot fail. In those cases the contact info is simply left
                        // unset.
                        if (fullInfoJSON.has("FullContactInfo") && fullInfoJSON.get("FullContactInfo") != null && fullInfoJSON.get("FullContactInfo") instanceof JSONObject) {

                            JSONObject contactJson = (JSONObject) (fullInfoJSON.get("FullContactInfo"));

                            Contact contactInfo = new Contact();

                            // A value is read only when TextUtils2.hasValueOfType accepts the key
                            // with the expected type. Otherwise Display falls back to false, so a
                            // string "true" from the server gives false.
                            if (TextUtils2.hasValueOfType(contactJson, "Display", Boolean.class)) {
                                contactInfo.setDisplay((((Boolean) contactJson.getBoolean("Display")).booleanValue()));
                            } else {
                                contactInfo.setDisplay(false);
                            }
                            // Every string field falls back to an empty string when absent or of
                            // another type, so this path never stores null strings. The keys must
                            // match the server spelling exactly, for example Middle, Country
                            // (stored as the country code), Primephone, Altphone and Cellphone.
                            contactInfo.setFirstName(TextUtils2.hasValueOfType(contactJson, "FirstName", String.class) ? contactJson.getString("FirstName") : "");
                            contactInfo.setMiddleName(TextUtils2.hasValueOfType(contactJson, "Middle", String.class) ? contactJson.getString("Middle") : "");
                            contactInfo.setLastName(TextUtils2.hasValueOfType(contactJson, "LastName", String.class) ? contactJson.getString("LastName") : "");
                            contactInfo.setAddress1(TextUtils2.hasValueOfType(contactJson, "Address1", String.class) ? contactJson.getString("Address1") : "");
                            contactInfo.setAddress2(TextUtils2.hasValueOfType(contactJson, "Address2", String.class) ? contactJson.getString("Address2") : "");
                            contactInfo.setCity(TextUtils2.hasValueOfType(contactJson, "City", String.class) ? contactJson.getString("City") : "");
                            contactInfo.setState(TextUtils2.hasValueOfType(contactJson, "State", String.class) ? contactJson.getString("State") : "");
                            contactInfo.setZip(TextUtils2.hasValueOfType(contactJson, "Zip", String.class) ? contactJson.getString("Zip") : "");
                            contactInfo.setCountryCode(TextUtils2.hasValueOfType(contactJson, "Country", String.class) ? contactJson.getString("Country") : "");
                            contactInfo.setPrimePhone(TextUtils2.hasValueOfType(contactJson, "Primephone", String.class) ? contactJson.getString("Primephone") : "");
                            contactInfo.setAltPhone(TextUtils2.hasValueOfType(contactJson, "Altphone", String.class) ? contactJson.getString("Altphone") : "");
                            contactInfo.setFax(TextUtils2.hasValueOfType(contactJson, "Fax", String.class) ? contactJson.getString("Fax") : "");
                            contactInfo.setEmail(TextUtils2.hasValueOfType(contactJson, "Email", String.class) ? contactJson.getString("Email") : "");
                            contactInfo.setCellPhone(TextUtils2.hasValueOfType(contactJson, "Cellphone", String.class) ? contactJson.getString("Cellphone") : "");

                            resume.setContactInfo(contactInfo);
                        }

                        if (fullInfoJSON.has("FullEmpHistory") && fullInfoJSON.get("FullEmpHistory") != null && fullInfoJSON.get("FullEmpHistory") instanceof JSONArray) {

                            JSONArray jobsArray = (JSONArray) (fullInfoJSON.get("FullEmpHistory"));

                            // An empty array leaves the employment history unset. The Gson branch
                            // sets an empty list in the same case, so the two parsers differ on
                            // "FullEmpHistory":[].
                            if (jobsArray.length() > 0) {

                                ArrayList<EmploymentHistory> jobList = new ArrayList<EmploymentHistory>();

                                for (int i = 0; i < jobsArray.length(); i++) {

                                    // Elements that are not objects, such as numbers or JSON null,
                                    // are skipped. For example [{...}, 5, {...}] yields a list of
                                    // two jobs, and list positions need not match array indexes.
                                    if (jobsArray.get(i) != null && jobsArray.get(i) instanceof JSONObject) {
                                        JSONObject jobJSON = (JSONObject) jobsArray.get(i);
                                        EmploymentHistory job = new EmploymentHistory();

                                        if (TextUtils2.hasValueOfType(jobJSON, "Display", Boolean.class)) {
                                            job.setDisplay((((Boolean) jobJSON.getBoolean("Display")).booleanValue()));
                                        } else {
                                            job.setDisplay(false);
                                        }

                                        // Numeric ids fall back to 0 when the key is absent or not
                                        // accepted as an integer. A 0 id therefore cannot be told
                                        // apart from a missing one.
                                        job.setEmpHistoryId(TextUtils2.hasValueOfType(jobJSON, "EmpHistId", Integer.class) ? jobJSON.getInt("EmpHistId") : 0);

                                        job.setEmployerName(TextUtils2.hasValueOfType(jobJSON, "EmployerName", String.class) ? jobJSON.getString("EmployerName") : "");
                                        job.setAddress1(TextUtils2.hasValueOfType(jobJSON, "Address1", String.class) ? jobJSON.getString("Address1") : "");
                                        job.setAddress2(TextUtils2.hasValueOfType(jobJSON, "Address2", String.class) ? jobJSON.getString("Address2") : "");
                                        job.setCity(TextUtils2.hasValueOfType(jobJSON, "City", String.class) ? jobJSON.getString("City") : "");
                                        job.setState(TextUtils2.hasValueOfType(jobJSON, "State", String.class) ? jobJSON.getString("State") : "");
                                        job.setCountry(TextUtils2.hasValueOfType(jobJSON, "Country", String.class) ? jobJSON.getString("Country") : "");
                                        job.setZip(TextUtils2.hasValueOfType(jobJSON, "Zip", String.class) ? jobJSON.getString("Zip") : "");
                                        job.setJobTitle(TextUtils2.hasValueOfType(jobJSON, "JobTitle", String.class) ? jobJSON.getString("JobTitle") : "");
                                        job.setStartDate(TextUtils2.hasValueOfType(jobJSON, "StartDate", String.class) ? jobJSON.getString("StartDate") : "");
                                        job.setEndDate(TextUtils2.hasValueOfType(jobJSON, "EndDate", String.class) ? jobJSON.getString("EndDate") : "");
                                        job.setSalary(TextUtils2.hasValueOfType(jobJSON, "Salary", String.class) ? jobJSON.getString("Salary") : "");
                                        job.setSalaryUnit(TextUtils2.hasValueOfType(jobJSON, "SalaryUnit", String.class) ? jobJSON.getString("SalaryUnit") : "");
                                        job.setHours(TextUtils2.hasValueOfType(jobJSON, "Hours", String.class) ? jobJSON.getString("Hours") : "");
                                        job.setLeaveReason(TextUtils2.hasValueOfType(jobJSON, "LeaveReason", String.class) ? jobJSON.getString("LeaveReason") : "");
                                        job.setDuties(TextUtils2.hasValueOfType(jobJSON, "Duties", String.class) ? jobJSON.getString("Duties") : "");
                                        job.setEmployerType(TextUtils2.hasValueOfType(jobJSON, "EmployerType", String.class) ? jobJSON.getString("EmployerType") : "");
                                        job.setOccCode(TextUtils2.hasValueOfType(jobJSON, "OccCode", String.class) ? jobJSON.getString("OccCode") : "");

                                        // Like Display, Inactive falls back to false unless it
                                        // holds a boolean accepted by hasValueOfType.
                                        if (TextUtils2.hasValueOfType(jobJSON, "Inactive", Boolean.class)) {
                                            job.setInactive((((Boolean) jobJSON.getBoolean("Inactive")).booleanValue()));
                                        } else {
                                            job.setInactive(false);
                                        }

                                        job.setDuration(TextUtils2.hasValueOfType(jobJSON, "Duration", String.class) ? jobJSON.getString("Duration") : "");
                                        job.setLanguage(TextUtils2.hasValueOfType(jobJSON, "Language", String.class) ? jobJSON.getString("Language") : "");

                                        job.setFullPartTime(TextUtils2.hasValueOfType(jobJSON, "FullPartTime", String.class) ? jobJSON.getString("FullPartTime") : "");

                                        job.setOtherLeaveReason(TextUtils2.hasValueOfType(jobJSON, "OtherLeaveReason", String.class) ? jobJSON.getString("OtherLeaveReason") : "");

                                        jobList.add(job);
                                    }
                                }

                                resume.setEmpHistory(jobList);
                            }
                        }

                        // References follow the same pattern as jobs: the key must hold an array,
                        // it must be non-empty for the list to be set, and non-object entries are
                        // dropped.
                        if (fullInfoJSON.has("FullReferences") && fullInfoJSON.get("FullReferences") != null && fullInfoJSON.get("FullReferences") instanceof JSONArray) {

                            JSONArray referencesArray = (JSONArray) (fullInfoJSON.get("FullReferences"));

                            if (referencesArray.length() > 0) {

                                ArrayList<Reference> referencesList = new ArrayList<Reference>();

                                for (int j = 0; j < referencesArray.length(); j++) {

                                    if (referencesArray.get(j) != null && referencesArray.get(j) instanceof JSONObject) {
                                        JSONObject refJSON = (JSONObject) referencesArray.get(j);
                                        Reference ref = new Reference();

                                        if (TextUtils2.hasValueOfType(refJSON, "Display", Boolean.class)) {
                                            ref.setDisplay((((Boolean) refJSON.getBoolean("Display")).booleanValue()));
                                        } else {
                                            ref.setDisplay(false);
                                        }

                                        // RefId and YearsKnown both fall back to 0 when not an
                                        // accepted integer. The remaining fields fall back to
                                        // empty strings.
                                        ref.setRefId(TextUtils2.hasValueOfType(refJSON, "RefId", Integer.class) ? refJSON.getInt("RefId") : 0);

                                        ref.setFirstName(TextUtils2.hasValueOfType(refJSON, "FirstName", String.class) ? refJSON.getString("FirstName") : "");
                                        ref.setLastName(TextUtils2.hasValueOfType(refJSON, "LastName", String.class) ? refJSON.getString("LastName") : "");
                                        ref.setTitle(TextUtils2.hasValueOfType(refJSON, "Title", String.class) ? refJSON.getString("Title") : "");
                                        ref.setEmployer(TextUtils2.hasValueOfType(refJSON, "Employer", String.class) ? refJSON.getString("Employer") : "");
                                        // The server key PhoneNumber is stored through setPhone.
                                        // Renaming either side breaks this mapping silently,
                                        // leaving an empty phone.
                                        ref.setPhone(TextUtils2.hasValueOfType(refJSON, "PhoneNumber", String.class) ? refJSON.getString("PhoneNumber") : "");
                                        ref.setEmail(TextUtils2.hasValueOfType(refJSON, "Email", String.class) ? refJSON.getString("Email") : "");
                                        ref.setAddress1(TextUtils2.hasValueOfType(refJSON, "Address1", String.class) ? refJSON.getString("Address1") : "");
                                        ref.setAddress2(TextUtils2.hasValueOfType(refJSON, "Address2", String.class) ? refJSON.getString("Address2") : "");
                                        ref.setCity(TextUtils2.hasValueOfType(refJSON, "City", String.class) ? refJSON.getString("City") : "");
                                        ref.setState(TextUtils2.hasValueOfType(refJSON, "State", String.class) ? refJSON.getString("State") : "");
                                        ref.setZip(TextUtils2.hasValueOfType(refJSON, "Zip", String.class) ? refJSON.getString("Zip") : "");

                                        ref.setReferenceType(TextUtils2.hasValueOfType(refJSON, "ReferenceType", String.class) ? refJSON.getString("ReferenceType") : "");
                                        ref.setYearsKnown(TextUtils2.hasValueOfType(refJSON, "YearsKnown", Integer.class) ? refJSON.getInt("YearsKnown") : 0);

                                        ref.setPrimePhoneExt(TextUtils2.hasValueOfType(refJSON, "PrimePhoneExt", String.class) ? refJSON.getString("PrimePhoneExt") : "");

                                        referencesList.add(ref);
                                    }
                                }

                                resume.setReferences(referencesList);
                            }
                        }

                        // Certifications are parsed with the same rules as jobs and references.
                        // The list is set only when at least one array element is processed.
                        if (fullInfoJSON.has("FullCertificates") && fullInfoJSON.get("FullCertificates") != null && fullInfoJSON.get("FullCertificates") instanceof JSONArray) {

                            JSONArray certsArray = (JSONArray) (fullInfoJSON.get("FullCertificates"));

                            if (certsArray.length() > 0) {

                                ArrayList<Certification> certsList = new ArrayList<Certification>();

                                for (int k = 0; k < certsArray.length(); k++) {

                                    if (certsArray.get(k) != null && certsArray.get(k) instanceof JSONObject) {
                                        JSONObject certJSON = (JSONObject) certsArray.get(k);
                                        Certification cert = new Certification();

                                        if (TextUtils2.hasValueOfType(certJSON, "Display", Boolean.class)) {
                                            cert.setDisplay((((Boolean) certJSON.getBoolean("Display")).booleanValue()));
                                        } else {
                                            cert.setDisplay(false);
                                        }

                                        // CertId falls back to 0 when absent or not an accepted
                                        // integer, while every text field falls back to an empty
                                        // string.
                                        cert.setCertId(TextUtils2.hasValueOfType(certJSON, "CertId", Integer.class) ? certJSON.getInt("CertId") : 0);

                                        cert.setCertificate(TextUtils2.hasValueOfType(certJSON, "Certificate", String.class) ? certJSON.getString("Certificate") : "");
                                        cert.setIssueDate(TextUtils2.hasValueOfType(certJSON, "IssueDate", String.class) ? certJSON.getString("IssueDate") : "");
                                        cert.setExpires(TextUtils2.hasValueOfType(certJSON, "Expires", String.class) ? certJSON.getString("Expires") : "");
                                        cert.setOrgName(TextUtils2.hasValueOfType(certJSON, "OrgName", String.class) ? certJSON.getString("OrgName") : "");
                                        cert.setState(TextUtils2.hasValueOfType(certJSON, "State", String.class) ? certJSON.getString("State") : "");
                                        cert.setCountry(TextUtils2.hasValueOfType(certJSON, "Country", String.class) ? certJSON.getString("Country") : "");
                                        cert.setCertificateNumber(TextUtils2.hasValueOfType(certJSON, "CertificateNumber", String.class) ? certJSON.getString("CertificateNumber") : "");

                                        certsList.add(cert);
                                    }
                                }

                                resume.setCertificates(certsList);
                            }
                        }

                        // Education entries are parsed with the same presence, type and non-empty
                        // rules as the other sections.
                        if (fullInfoJSON.has("FullEducation") && fullInfoJSON.get("FullEducation") != null && fullInfoJSON.get("FullEducation") instanceof JSONArray) {
                            JSONArray eduArray = (JSONArray) (fullInfoJSON.get("FullEducation"));

                            if (eduArray.length() > 0) {

                                ArrayList<EducationHistory> eduList = new ArrayList<EducationHistory>();
                                for (int m = 0; m < eduArray.length(); m++) {

                                    if (eduArray.get(m) != null && eduArray.get(m) instanceof JSONObject) {
                                        JSONObject eduJSON = (JSONObject) eduArray.get(m);
                                        EducationHistory edu = new EducationHistory();

                                        if (TextUtils2.hasValueOfType(eduJSON, "Display", Boolean.class)) {
                                            edu.setDisplay((((Boolean) eduJSON.getBoolean("Display")).booleanValue()));
                                        } else {
                                            edu.setDisplay(false);
                                        }

                                        edu.setEduHistId(TextUtils2.hasValueOfType(eduJSON, "EduHistId", Integer.class) ? eduJSON.getInt("EduHistId") : 0);

                                        edu.setDegree(TextUtils2.hasValueOfType(eduJSON, "Degree", String.class) ? eduJSON.getString("Degree") : "");
                                        // Several keys differ from their setters and must be kept
                                        // in step with the server: DegreeDesc, Eduprog, Compdate,
                                        // and the all-lowercase currentlyinschool. The
                                        // currently-in-school value is read as a string, not a
                                        // boolean.
                                        edu.setDegreeDescription(TextUtils2.hasValueOfType(eduJSON, "DegreeDesc", String.class) ? eduJSON.getString("DegreeDesc") : "");
                                        edu.setEducationProgress(TextUtils2.hasValueOfType(eduJSON, "Eduprog", String.class) ? eduJSON.getString("Eduprog") : "");
                                        edu.setMajor(TextUtils2.hasValueOfType(eduJSON, "Major", String.class) ? eduJSON.getString("Major") : "");
                                        edu.setName(TextUtils2.hasValueOfType(eduJSON, "Name", String.class) ? eduJSON.getString("Name") : "");
                                        edu.setCity(TextUtils2.hasValueOfType(eduJSON, "City", String.class) ? eduJSON.getString("City") : "");
                                        edu.setState(TextUtils2.hasValueOfType(eduJSON, "State", String.class) ? eduJSON.getString("State") : "");
                                        edu.setCountry(TextUtils2.hasValueOfType(eduJSON, "Country", String.class) ? eduJSON.getString("Country") : "");
                                        edu.setCompletionDate(TextUtils2.hasValueOfType(eduJSON, "Compdate", String.class) ? eduJSON.getString("Compdate") : "");
                                        edu.setComments(TextUtils2.hasValueOfType(eduJSON, "Comments", String.class) ? eduJSON.getString("Comments") : "");

                                        edu.setCurrentlyInSchool(TextUtils2.hasValueOfType(eduJSON, "currentlyinschool", String.class) ? eduJSON.getString("currentlyinschool") : "");

                                        edu.setDateFormat(TextUtils2.hasValueOfType(eduJSON, "DateFormat", String.class) ? eduJSON.getString("DateFormat") : "");
                                        edu.setOtherDegreeTitle(TextUtils2.hasValueOfType(eduJSON, "OtherDegreeTitle", String.class) ? eduJSON.getString("OtherDegreeTitle") : "");

                                        eduList.add(edu);
                                    }
                                }

                                resume.setEducation(eduList);
                            }
                        }

                        // Reached whenever a listed key was present, even if every section was
                        // rejected. The details can therefore be an empty Resume2 rather than
                        // null.
                        result.setDetails(resume);
                    }
                } else {

                    // Malformed JSON makes the parser throw, which leads to the catch block.
                    // Well-formed JSON whose root is an array or a primitive leaves the details
                    // unset without an error.
                    JsonElement element = new JsonParser().parse(responseDetails.getResponseData().trim());

                    if (element instanceof JsonObject) {

                        JsonObject fullInfoJSON = (JsonObject) element;

                        //just look for some known JSON properties...
                        String[] h = new String[]{
                                "FullEmpHistory",
                                "FullReferences",
                                "FullCertificates",
                                "FullEducation",
                        };

                        // This list leaves out FullContactInfo, so a body holding only contact
                        // info produces no details on the Gson path. The extra non-null check
                        // guards against a Java null from get.
                        boolean hasFullJSON = false;
                        for (String pname : h) {
                            if (pname != null && !"".equals(pname.trim()) && fullInfoJSON.has(pname) && fullInfoJSON.get(pname)!=null) {
                                hasFullJSON = true;
                                break;
                            }
                        }

                        if (hasFullJSON) {

                            Resume2 resume = new Resume2();

                            // All section conversions below go through this one converter. Field
                            // naming and defaults on this path therefore depend on GsonConverter
                            // and the model classes, not on the hand-written mapping above.
                            GsonConverter converter = new GsonConverter();

                            if (fullInfoJSON.has("FullContactInfo") && fullInfoJSON.get("FullContactInfo") != null && fullInfoJSON.get("FullContactInfo") instanceof JsonObject) {
                                // The whole contact object is converted in one call. Nothing here
                                // defaults absent strings to empty, unlike the org.json path.
                                resume.setContactInfo(converter.fromJsonElement((JsonObject) (fullInfoJSON.get("FullContactInfo")), Contact.class));
                            }

                            if (fullInfoJSON.has("FullEmpHistory") && fullInfoJSON.get("FullEmpHistory") != null && fullInfoJSON.get("FullEmpHistory") instanceof JsonArray) {

                                JsonArray jobsArray = fullInfoJSON.getAsJsonArray("FullEmpHistory");
                                // The list is created before the loop and set regardless of its
                                // size. An empty array, or one with no objects, yields an empty
                                // list here, not an unset section.
                                ArrayList<EmploymentHistory> jobList = new ArrayList<EmploymentHistory>();
                                EmploymentHistory job = null;

                                for (int i = 0; i < jobsArray.size(); i++) {

                                    if (jobsArray.get(i) != null && jobsArray.get(i) instanceof JsonObject) {
                                        // The job variable is reused across iterations. Only
                                        // non-null conversions are added, so entries the converter
                                        // rejects are dropped and the list can be shorter than the
                                        // array.
                                        job = converter.fromJsonElement((JsonObject) (jobsArray.get(i)), EmploymentHistory.class);
                                        if (job != null)
                                            jobList.add(job);
                                    }
                                }

                                resume.setEmpHistory(jobList);
                            }

                            if (fullInfoJSON.has("FullReferences") && fullInfoJSON.get("FullReferences") != null && fullInfoJSON.get("FullReferences") instanceof JsonArray) {

                                JsonArray referencesArray = fullInfoJSON.getAsJsonArray("FullReferences");
                                ArrayList<Reference> referencesList = new ArrayList<Reference>();
                                Reference ref = null;

                                for (int j = 0; j < referencesArray.size(); j++) {

                                    if (referencesArray.get(j) != null && referencesArray.get(j) instanceof JsonObject) {
                                        // References follow the job pattern: non-object elements
                                        // and null conversions are skipped before the list is
                                        // stored.
                                        ref = converter.fromJsonElement((JsonObject) (referencesArray.get(j)), Reference.class);
                                        if (ref != null)
                                            referencesList.add(ref);
                                    }
                                }

                                resume.setReferences(referencesList);
                            }

                            if (fullInfoJSON.has("FullCertificates") && fullInfoJSON.get("FullCertificates") != null && fullInfoJSON.get("FullCertificates") instanceof JsonArray) {

                                JsonArray certsArray = fullInfoJSON.getAsJsonArray("FullCertificates");
                                ArrayList<Certification> certsList = new ArrayList<Certification>();
                                Certification cert = null;

                                for (int k = 0; k < certsArray.size(); k++) {

                                    if (certsArray.get(k) != null && certsArray.get(k) instanceof JsonObject) {
                                        // Certifications follow the same skip rules, and the list
                                        // is stored even when empty.
                                        cert = converter.fromJsonElement((JsonObject) (certsArray.get(k)), Certification.class);
                                        if (cert != null)
                                            certsList.add(cert);
                                    }
                                }

                                resume.setCertificates(certsList);
                            }

                            if (fullInfoJSON.has("FullEducation") && fullInfoJSON.get("FullEducation") != null && fullInfoJSON.get("FullEducation") instanceof JsonArray) {

                                JsonArray eduArray = fullInfoJSON.getAsJsonArray("FullEducation");
                                ArrayList<EducationHistory> eduList = new ArrayList<EducationHistory>();
                                EducationHistory edu = null;

                                for (int m = 0; m < eduArray.size(); m++) {
                                    if (eduArray.get(m) != null && eduArray.get(m) instanceof JsonObject) {
                                        // Education entries follow the same skip rules as the
                                        // other sections converted with Gson.
                                        edu = converter.fromJsonElement((JsonObject) (eduArray.get(m)), EducationHistory.class);
                                        if (edu != null)
                                            eduList.add(edu);
                                    }
                                }

                                resume.setEducation(eduList);
                            }

                            // As on the org.json path, this sets a Resume2 whenever any listed key
                            // was present, even if no section passed its type check.
                            result.setDetails(resume);
                        }
                    }
                }
            }
        }
        catch (Exception e) {

            // The stack trace goes to standard error only. The caller learns about the failure
            // solely through the HttpResponseDetails on the returned result.
            e.printStackTrace();

            //build response details with the exception info if none were received
            if (result.getHttpResponse() == null) {

                // This response exists only when sendHttpsRequest itself threw. A parse failure
                // keeps the real response, so getException is set only for request-level failures.
                HttpResponseDetails responseDetails = new HttpResponseDetails();
                responseDetails.setException(e.getClass().getName());
                // The message falls back from getLocalizedMessage to getMessage and then to an
                // empty string. For example, an exception with no message at all gives an empty
                // general message together with its class name.
                responseDetails.setGeneralMessage((e.getLocalizedMessage() != null ) ? e.getLocalizedMessage() : (e.getMessage() != null ) ? e.getMessage() : "");
                result.setHttpResponse(responseDetails);
            }

            // A failure keeps the HTTP response (status included) or the exception details, with no
            // details.
            return result;
        }

        // Reached on every non-exception path, including an empty body or an unrecognized shape.
        // In those cases the details are simply left unset.
        return result;
    }

    /**
     * Handle the provided result.
     * <br/>If a callback has been provided, its <code>onResult(..)</code> method is called,
     * whether a resume was loaded or the result is <code>null</code>.
     * @param result The result. This can be <code>null</code> if there is no result
     */
    protected void deliverResult(DetailsResponse result) {
        // Called from onPostExecute, so it runs on the main thread. Calling it directly from
        // elsewhere skips that guarantee.
        super.onPostExecute(result);
        // Without a callback the result is discarded, since the task keeps no reference to it.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Runs on the AsyncTask worker thread. The whole network request and parsing happen here, so
     * the callback methods must not assume this thread.
     */
    @Override
    protected DetailsResponse doInBackground(VosUserConnectionRequest... args) {

        return fetchResume(args);
    }

    /**
     * Runs on the main thread only when the task was not cancelled. A cancelled task calls
     * onCancelled instead, so onResult is never delivered. Delivery goes through deliverResult, so
     * a subclass overriding deliverResult changes what the callback receives.
     */
    @Override
    protected void onPostExecute(DetailsResponse resumeDetails) {

        deliverResult(resumeDetails);
    }

    /**
     * Runs on the main thread before doInBackground starts. This lets the callback show
     * pendingMessage, or an empty string when it is null, while the request is in progress.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onMessage((pendingMessage!=null)? pendingMessage : "");
        }
    }
}
