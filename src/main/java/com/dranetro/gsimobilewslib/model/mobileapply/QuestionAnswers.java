/*
 * Request model that pairs a question id with its answer items; Gson writes it as QuestionID and
 * Items.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer items sent for one question.
 */
public class QuestionAnswers implements Serializable {

	@SerializedName("QuestionID")
	private int questionId = -1;
	@SerializedName("Items")
	private ApplicationAnswerItem[] items = null;

	public QuestionAnswers(int questionId, ApplicationAnswerItem[] items) {
		this.questionId = questionId;
		// The array is kept as given, not copied, and each item contributes only its ID and Item.
		this.items = items;
	}

	public int getQuestionId() {
		return questionId;
	}

	public ApplicationAnswerItem[] getItems() {
		return items;
	}
}
