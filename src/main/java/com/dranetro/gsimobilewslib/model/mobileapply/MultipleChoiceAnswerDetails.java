/*
 * Read-only Gson model of one choice: its ID, which stays -1 when absent, and its Item text.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a multiple-choice question.
 */
public class MultipleChoiceAnswerDetails implements Serializable {

	@SerializedName("ID")
	private int id = -1;
	@SerializedName("Item")
	private String item = null;

	public int getId() {
		return id;
	}

	public String getItem() {
		return item;
	}
}
