/*
 * Read-only Gson model of a question: its id, text, required flag, response type and, for multiple
 * choice, its choices. toJson writes it back under the same keys.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One mobile-apply question. The response type picks the input: 1 numeric, 2 yes/no, 3 text,
 * 4 yes/no/maybe, 5 multiple choice, 6 date, 7 phone, 8 currency.
 */
public class QuestionSet implements Serializable {

	@SerializedName("ID")
	private int id = -1;
	@SerializedName("Question")
	private String question = null;
	@SerializedName("QuestionRequired")
	private boolean questionRequired = false;
	/**
	 * Stays 0 when the JSON omits ResponseType, and 0 matches none of the listed input types.
	 */
	@SerializedName("ResponseType")
	private int responseType = 0;
	/**
	 * Null when the JSON has no choices, so callers must check for null before iterating.
	 */
	@SerializedName("MultipleChoiceAnswers")
	private MultipleChoiceAnswerDetails[] multipleChoiceAnswers = null;

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public boolean getQuestionRequired() {
		return questionRequired;
	}

	public int getResponseType() {
		return responseType;
	}

	public MultipleChoiceAnswerDetails[] getMultipleChoiceAnswers() {
		return multipleChoiceAnswers;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}
