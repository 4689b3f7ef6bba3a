/*
 * Models the apply details of one job as Gson parses them from the JSON keys in @SerializedName.
 * These cover whether the user may apply and why not, the contact channels, three addresses, the
 * allowed apply options, a question set and the requirements. The detail search request, the
 * application-marked request and a hasApplied flag sit beside that data and are set only through
 * setters. hasOptions scans the apply options for two kinds of match. toJson rebuilds a JSON
 * string by hand, using toJsonList to turn the options and questions into arrays.
 */
package com.dranetro.gsimobilewslib.services.responses.mobileapply;

import com.dranetro.gsimobilewslib.model.mobileapply.AllowedApplyOptions;
import com.dranetro.gsimobilewslib.model.mobileapply.MarkToApplyRequirements;
import com.dranetro.gsimobilewslib.model.mobileapply.PoiAddress;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionSet;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.mobileapply.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VosJobApplicationDetailResponse extends BaseResponse implements Serializable {

	/**
	 * Kept fixed so that instances written by Java serialization still read back after compatible
	 * edits to the class; changing it makes older serialized forms fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2722402246119111766L;

	public static final String APP_EXTRA = "VOS_APP_RESPONSE_OBJ";

    /**
     * Defaults to 0. Neither toJson nor toString includes id, source or usCitizenMessage.
     */
    @SerializedName("ID")
    private int id = 0;

    @SerializedName("Source")
    private String source = "";

    @SerializedName("Suppressed")
    private boolean suppressed = false;

    @SerializedName("CanApply")
    private boolean canApply = false;

    @SerializedName("CantApplyReason")
    private String cantApplyReason = "";

    @SerializedName("JobTitle")
    private String jobTitle = "";

    @SerializedName("ApplyUrl")
    private String applyUrl = "";

    @SerializedName("ApplyPhoneNumber")
    private String applyPhoneNumber = "";

    @SerializedName("ApplyFaxNumber")
    private String applyFaxNumber = "";

    @SerializedName("ApplyEmailAddress")
    private String applyEmailAddress = "";

    @SerializedName("ApplyInPersonAddress")
    private PoiAddress applyInPersonAddress = null;

    @SerializedName("EmployerAddress")
    private PoiAddress employerAddress = null;

    @SerializedName("OneStopAddress")
    private PoiAddress oneStopAddress = null;

    /**
     * May stay null, for example when the JSON has no AllowedApplyOptions key; hasOptions and
     * toJsonList treat null the same as an empty list.
     */
    @SerializedName("AllowedApplyOptions")
    private List<AllowedApplyOptions> applyOptions = null;

    @SerializedName("QuestionIntro")
    private String questionIntro = "";

    /**
     * Uses the same null handling as applyOptions, so toJsonList yields [] for a null set.
     */
    @SerializedName("QuestionSet")
    private List<QuestionSet> questionSet = null;

    @SerializedName("Requirements")
    private MarkToApplyRequirements requirements = null;

    /**
     * additionalInformation, userEmail and usCitizenMessage start as null, unlike the earlier
     * strings, which start empty.
     */
    @SerializedName("AdditionalInformation")
    private String additionalInformation = null;

    @SerializedName("UserEmail")
    private String userEmail = null;

    @SerializedName("MustBeUSCitizenMessage")
    private String usCitizenMessage = null;

    private VosUserApplicationDetailRequest searchRequest = null;

    private VosUserApplicationMarkedRequest applicationRequest = null;

    /**
     * A plain flag, kept through setHasApplied and getHasApplied; nothing in this class derives it
     * from the apply options.
     */
    private boolean hasApplied = false;

    // Converts the apply options (true) or the question set (false) to a list of JSON strings
    private ArrayList<String> toJsonList(boolean isOptions) {
    	// Builds a new list on each call. Null lists, empty lists and null items are all skipped:
    	// options [a, null, b] give two strings, and a null list gives an empty list. toJson
    	// appends the list to a StringBuilder, which calls ArrayList.toString, so two items print
    	// as [jsonA, jsonB] and none print as [].
    	ArrayList<String> jsonList = new ArrayList<String>();
    	if (isOptions) {
    		if (applyOptions != null && applyOptions.size() > 0) {
        		for (AllowedApplyOptions item : applyOptions) {
        			if (item != null) {
        				jsonList.add(item.toJson());
        			}
        		}
        	}
    	} else {
    		if (questionSet != null && questionSet.size() > 0) {
        		for (QuestionSet item : questionSet) {
        			if (item != null) {
        				jsonList.add(item.toJson());
        			}
        		}
        	}
    	}
    	return jsonList;
    }
    
    /**
     * @return the additionalInformation
     */
    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public VosUserApplicationMarkedRequest getApplicationRequest() {
        return applicationRequest;
    }
    
    public String getApplyEmailAddress() {
        return applyEmailAddress;
    }

    public String getApplyFaxNumber() {
        return applyFaxNumber;
    }

    public PoiAddress getApplyInPersonAddress() {
        return applyInPersonAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * response.
     */
    public List<AllowedApplyOptions> getApplyOptions() {
        return applyOptions;
    }

    public String getApplyPhoneNumber() {
        return applyPhoneNumber;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public boolean getCanApply() {
        return canApply;
    }

    public String getCantApplyReason() {
        return cantApplyReason;
    }

    public PoiAddress getEmployerAddress() {
        return employerAddress;
    }

    public boolean getHasApplied() {
        return hasApplied;
    }

    public int getId() {
        return id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public PoiAddress getOneStopAddress() {
        return oneStopAddress;
    }

    public List<QuestionSet> getQuestionSet() {
        return questionSet;
    }

    public MarkToApplyRequirements getRequirements() {
        return requirements;
    }

    public VosUserApplicationDetailRequest getSearchRequest() {
        return searchRequest;
    }

    public String getSource() {
        return source;
    }

    public boolean getSuppressed() {
        return suppressed;
    }

    public String getUSCitizenMessage() {
        return usCitizenMessage;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String gettQuestionIntro() {
        return questionIntro;
    }

    
    //----------------------------
    // methods
    //----------------------------
    /** 
     * Step 0: is any apply option already applied.
     * Step 1: is any apply option not yet applied that has an id and a description.
     */
    public boolean hasOptions(int step) {
        
        // Any step other than 0 or 1, such as 2 or -1, falls to default and returns false. A null
        // or empty applyOptions and null items never match.
        switch (step) {
        case 0:
            if (applyOptions != null && applyOptions.size() > 0) {
                for ( AllowedApplyOptions item : applyOptions) {
                    if (item != null) {
                        // Returns at the first match, so list order does not change the answer.
                        if (item.getAlreadyApplied()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        // All three tests must pass on the same item. An applied item that has a description,
        // together with another item that has id -1, still yields false.
        case 1:
            if (applyOptions != null && applyOptions.size() > 0) {
                for ( AllowedApplyOptions item : applyOptions) {
                    if (item != null) {
                        // Id 0 passes this test and -1 fails it, so an option with id -1 does not
                        // count even when its description is set.
                        if (!item.getAlreadyApplied() && item.getId() >= 0) {
                            String name = item.getMethodDescription();
                            // Trimming makes a description of only spaces count as missing, the
                            // same as null.
                            if (name != null && !"".equals(name.trim())) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        default:
            return false;
        }
    }

    //------------------------------------------------------------------
    // Setters
    //------------------------------------------------------------------

    /**
     * @param additionalInformation the additionalInformation to set
     */
    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * Only stored here; toJson and toString both omit it, so getApplicationRequest is the only way
     * to read it back.
     */
    public void setApplicationRequest(VosUserApplicationMarkedRequest applicationRequest) {
        this.applicationRequest = applicationRequest;
    }
    
    public void setApplyEmailAddress(String applyEmailAddress) {
        this.applyEmailAddress = applyEmailAddress;
    }

    public void setApplyFaxNumber(String applyFaxNumber) {
        this.applyFaxNumber = applyFaxNumber;
    }

    public void setApplyInPersonAddress(PoiAddress applyInPersonAddress) {
        this.applyInPersonAddress = applyInPersonAddress;
    }

    /**
     * Keeps the caller's list itself, so later edits by the caller change what hasOptions and
     * toJson see.
     */
    public void setApplyOptions(List<AllowedApplyOptions> applyOptions) {
        this.applyOptions = applyOptions;
    }

    public void setApplyPhoneNumber(String applyPhoneNumber) {
        this.applyPhoneNumber = applyPhoneNumber;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public void setCantApplyReason(String cantApplyReason) {
        this.cantApplyReason = cantApplyReason;
    }

    public void setEmployerAddress(PoiAddress employerAddress) {
        this.employerAddress = employerAddress;
    }

    public void setHasApplied(boolean hasApplied) {
        this.hasApplied = hasApplied;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setOneStopAddress(PoiAddress oneStopAddress) {
        this.oneStopAddress = oneStopAddress;
    }

    public void setQuestionIntro(String questionIntro) {
        this.questionIntro = questionIntro;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show up in toJson output.
     */
    public void setQuestionSet(List<QuestionSet> questionSet) {
        this.questionSet = questionSet;
    }

    public void setRequirements(MarkToApplyRequirements requirements) {
        this.requirements = requirements;
    }

    public void setSearchRequest(VosUserApplicationDetailRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setUSCitizenMessage(String usCitizenMessage) {
        this.usCitizenMessage = usCitizenMessage;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    //------------------------------------------------------------------
    // Utility methods
    //------------------------------------------------------------------
    @Override
    public String toJson() {
        // Builds the JSON by hand in a fixed order rather than through Gson. Its key names come
        // from the literals here, such as bSuppressed, options, set and moaRequirements, not from
        // the @SerializedName keys. id, source, applicationRequest, hasApplied and
        // usCitizenMessage are left out. The 400 passed to StringBuilder is only its starting
        // capacity, and the builder grows as needed.
        StringBuilder jsonValue = new StringBuilder(400);
        // A null string becomes an empty quoted value, while a null nested object such as an
        // address appends nothing after its key. The request key carries searchRequest, not
        // applicationRequest.
        jsonValue.append("{")
        .append("\"BaseHttpResponse\":").append(httpResponse != null ? httpResponse.toJson() : "")
        .append(",").append("\"geoCoordinates\":").append(userLatLng != null ? userLatLng.toJson() : "")
        .append(",").append("\"ksMessage\":").append("\"")
        .append(ksMessage != null ? ksMessage : "")
        .append("\"").append(",").append("\"applicationKilled\":").append(applicationKilled)

        .append(",").append("\"bSuppressed\":").append(suppressed)
        .append(",").append("\"bCanApply\":").append(canApply)
        .append(",").append("\"cantApplyReason\":").append("\"")
        .append(cantApplyReason != null ? cantApplyReason : "")
        .append("\"")
        .append(",").append("\"jobTitle\":").append("\"")
        .append(jobTitle != null ? jobTitle : "")
        .append("\"")

        .append(",").append("\"applyUrl\":").append("\"")
        .append(applyUrl != null ? applyUrl : "")
        .append("\"")

        .append(",").append("\"applyPhoneNumber\":").append("\"")
        .append(applyPhoneNumber != null ? applyPhoneNumber : "")
        .append("\"")

        .append(",").append("\"applyFaxNumber\":").append("\"")
        .append(applyFaxNumber != null ? applyFaxNumber : "")
        .append("\"")

        .append(",").append("\"applyEmailAddress\":").append("\"")
        .append(applyEmailAddress != null ? applyEmailAddress : "")
        .append("\"")

        .append(",").append("\"applyInPersonAddress\":")
        .append(applyInPersonAddress != null ? applyInPersonAddress.toJson() : "")

        .append(",").append("\"employerAddress\":")
        .append(employerAddress != null ? employerAddress.toJson() : "")

        .append(",").append("\"oneStopAddress\":")
        .append(oneStopAddress != null ? oneStopAddress.toJson() : "")

        .append(",").append("\"options\":")
        .append(toJsonList(true))

        .append(",").append("\"questionIntro\":")
        .append("\"").append(questionIntro != null ? questionIntro : "").append("\"")

        .append(",").append("\"set\":")
        .append(toJsonList(false))

        .append(",").append("\"moaRequirements\":")
        .append(requirements != null ? requirements.toJson() : "")

        .append(",").append("\"additionalInformation\":").append("\"")
        .append(additionalInformation != null ? additionalInformation : "")
        .append("\"")

        .append(",").append("\"userEmail\":").append("\"")
        .append(userEmail != null ? userEmail : "")
        .append("\"")
        
        .append(",").append("\"request\":").append(searchRequest != null ? searchRequest.toJson() : "")
        .append("}");
        return jsonValue.toString();
    }


    /**
     * Uses the same labels as toJson but prints nulls as null. The lists print through their own
     * toString, so each option shows as an object rather than in its JSON form.
     */
    @Override
    public String toString() {
        return getClass().getName()
                + "[baseHttpResponse=" + super.httpResponse
                + ", geoCoordinates=" + super.userLatLng
                + ", ksMessage=" + super.ksMessage
                + ", applicationKilled=" + super.applicationKilled

                + ", bSuppressed=" + suppressed
                + ", bCanApply=" + canApply
                + ", cantApplyReason=" + cantApplyReason
                + ", jobTitle=" + jobTitle
                + ", applyUrl=" + applyUrl
                + ", applyPhoneNumber=" + applyPhoneNumber
                + ", applyFaxNumber=" + applyFaxNumber
                + ", applyEmailAddress=" + applyEmailAddress
                + ", applyInPersonAddress=" + applyInPersonAddress
                + ", employerAddress=" + employerAddress
                + ", oneStopAddress=" + oneStopAddress
                + ", options=" + applyOptions
                + ", questionIntro=" + questionIntro
                + ", set=" + questionSet
                + ", moaRequirements=" + requirements
                + ", additionalInformation=" + additionalInformation
                + ", userEmail=" + userEmail
                + ", request=" + searchRequest
                + "]";
    }

}
