package com.dranetro.gsimobilewslib.services.requests.mobileapply;

import com.dranetro.gsimobilewslib.model.mobileapply.ApplicationAnswerItem;
import com.dranetro.gsimobilewslib.model.mobileapply.QuestionAnswers;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * VosUserApplicationSourceRequest
 * Request holding the apply option, answers, resume and cover letter used to submit a job application.
 *
 */
public class VosUserApplicationSourceRequest extends VosUserConnectionRequest {
	
	@SerializedName("ApplyOptionID")
	private int applyOptionsId = -1;
	@SerializedName("Answers")
	private QuestionAnswers[] vosApplicationAnswers = null;
	@SerializedName("ResumeID")
	private int resumeId = -1;
	@SerializedName("CoverLetterID")
	private int coverLetterId = -1;
	@SerializedName("UserEmailAddress")
	private String userEmailAddress = "";
	/**
	 * Transient fields are skipped by Java serialization and by Gson's default settings. This id
	 * is also left out of getApplicationPostBody, so it lives only on the object.
	 */
	private transient int id = -1;
	
	/**
	 * Writes answer items as a JSON array of ID/Item objects, skipping null entries. Null or empty
	 * input yields "[]". For example, items (3, "a") and (5, "b") give
	 * [{"ID":3,"Item":"a"},{"ID":5,"Item":"b"}].
	 */
	private static String toItemsJson(ApplicationAnswerItem[] items) {
		StringBuilder builder = new StringBuilder();
		
		if (items != null && items.length > 0) {
			for (ApplicationAnswerItem item : items) {
			 if (item != null) {
				 builder.append("{");
				 builder.append("\"ID\":").append(item.getId()).append(",");
				 builder.append("\"Item\":\"").append(item.getItem() != null ? item.getItem() : "").append("\"");
				 builder.append("},");
			 }
			}
		}
		String answers = builder.toString();
		
		// Every object is followed by a comma, so only the final one is cut. The check leaves an
		// empty string as it is, which keeps "[]" intact.
		if (answers.contains(",") && answers.lastIndexOf(",") == (answers.length() - 1)) {
			answers = answers.substring(0, answers.length() - 1); // strip the last comma
		}

		return "[" + answers + "]";
	}
	
	/**
	 * getApplicationPostBody
	 * Generate from the fields of this object, the POST body json for the paramters of this object in json form.
	 * @return String
	 */
	public String getApplicationPostBody() {
		// The body is built in a fixed order: ApplyOptionID, Answers, ResumeID, CoverLetterID,
		// UserEmailAddress, then an optional DebugData. Unset IDs are sent as -1, and a null email
		// is sent as "".
		StringBuilder builder = new StringBuilder();
		
		builder.append("{");
		builder.append("\"ApplyOptionID\":").append(getApplyOptionsId()).append(",");
		builder.append("\"Answers\":[");
		if (getVosApplicationAnswers() != null && getVosApplicationAnswers().length > 0) {
			StringBuilder answerBuilder = new StringBuilder();
			for (QuestionAnswers answer : getVosApplicationAnswers()) {
				// A question whose items are null or empty is dropped entirely, so Answers can
				// come out as [] even when the answers array has entries.
				if (answer != null && answer.getItems() != null && answer.getItems().length > 0) {
					answerBuilder.append("{");
					answerBuilder.append("\"QuestionID\":").append(answer.getQuestionId()).append(",");
					answerBuilder.append("\"Items\":").append(toItemsJson(answer.getItems()));
					answerBuilder.append("},");					
				}
			}
			String answers = answerBuilder.toString();
			// Same trailing-comma rule as in toItemsJson. When every answer was dropped, the empty
			// string is appended unchanged.
			if (answers.contains(",") && answers.lastIndexOf(",") == (answers.length() - 1)) {
				builder.append(answers.substring(0, answers.length() - 1)); // strip the last comma
			}
			else {
				builder.append(answers);
			}
		}
		builder.append("],");
		builder.append("\"ResumeID\":").append(getResumeId()).append(",");
		builder.append("\"CoverLetterID\":").append(getCoverLetterId()).append(",");
		builder.append("\"UserEmailAddress\":\"").append(getUserEmailAddress() != null ? getUserEmailAddress() : "").append("\"");
		
		// DebugData is added only when it has non-blank content. Null or whitespace-only values
		// are omitted rather than sent empty.
		if (getDebugData() != null && !"".equals(getDebugData().trim())) {
			builder.append(",\"DebugData\":\"").append(getDebugData()).append("\"");
		}
		
		builder.append("}");
		
		return builder.toString();
	}

	/**
	 * @return the applyOptionsId
	 */
	public int getApplyOptionsId() {
		return applyOptionsId;
	}

	/**
	 * @return the coverLetterId
	 */
	public int getCoverLetterId() {
		return coverLetterId;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the resumeId
	 */
	public int getResumeId() {
		return resumeId;
	}

	/**
	 * @return the userEmailAddress
	 */
	public String getUserEmailAddress() {
		return userEmailAddress;
	}

	/**
	 * @return the vosApplicationAnswers
	 */
	public QuestionAnswers[] getVosApplicationAnswers() {
		return vosApplicationAnswers;
	}

	/**
	 * @param applyOptionsId the applyOptionsId to set
	 */
	public void setApplyOptionsId(int applyOptionsId) {
		this.applyOptionsId = applyOptionsId;
	}

	/**
	 * @param coverLetterId the coverLetterId to set
	 */
	public void setCoverLetterId(int coverLetterId) {
		this.coverLetterId = coverLetterId;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param resumeId the resumeId to set
	 */
	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	/**
	 * @param userEmailAddress the userEmailAddress to set
	 */
	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	/**
	 * @param vosApplicationAnswers the vosApplicationAnswers to set
	 */
	public void setVosApplicationAnswers(QuestionAnswers[] vosApplicationAnswers) {
		this.vosApplicationAnswers = vosApplicationAnswers;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[BaseHttpRequest=" + baseHttpRequest + ", strAppName=" + appName
				+ ", strDebugData=" + debugData + ", strSid=" + sid + ", strSiteCode=" + siteCode
				+ ", userCoordinates=" + userLatLng + ", applyOptionID=" + applyOptionsId + ", answers="
				+ vosApplicationAnswers + ", resumeID=" + resumeId + ", coverLetterID=" + coverLetterId
				+ ", userEmailAddress=" + userEmailAddress + ", id=" + id + "]";
	}
}
