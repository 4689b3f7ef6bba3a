/*
 * Answer model that Gson writes with only ID and Item; the longer constructors add device-side
 * bookkeeping on top of those two fields.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer to a mobile-apply question. Only the choice id and its text go to the service; the
 * question id and the check flags stay on the device.
 */
public class ApplicationAnswerItem implements Serializable {

	@SerializedName("ID")
	private int id = -1;
	@SerializedName("Item")
	private String item = null;
	/**
	 * transient keeps these fields out of Gson's JSON and out of Java serialization, so a
	 * deserialized copy holds 0 and false here rather than -1.
	 */
	private transient int questionId = -1;
	private transient boolean validated = false;
	private transient boolean answered = false;
	private transient boolean required = false;

	/**
	 * This short form leaves the question id at -1 and every flag false.
	 */
	public ApplicationAnswerItem(String item, int id) {
		this.item = item;
		this.id = id;
	}

	/**
	 * This four-argument form starts both validated and answered as false.
	 */
	public ApplicationAnswerItem(String item, int questionId, int id, boolean required) {
		this(item, questionId, id, false, false, required);
	}

	public ApplicationAnswerItem(String item, int questionId, int id, boolean validated, boolean answered,
			boolean required) {
		this(item, id);
		this.questionId = questionId;
		this.validated = validated;
		this.answered = answered;
		this.required = required;
	}

	public int getId() {
		return id;
	}

	public String getItem() {
		return item;
	}

	public int getQuestionId() {
		return questionId;
	}

	public boolean isValidated() {
		return validated;
	}

	public boolean isAnswered() {
		return answered;
	}

	public boolean isRequired() {
		return required;
	}
}
