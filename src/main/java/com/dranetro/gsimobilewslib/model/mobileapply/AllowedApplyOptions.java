/*
 * Read-only model that Gson fills from the service's apply-option fields, matched by the
 * SerializedName keys; toJson writes it back under the same keys.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way to apply for a job (in person, e-mail, phone, online ...), as the job's application
 * detail lists it.
 */
public class AllowedApplyOptions implements Serializable {

	/**
	 * Gson keeps these initial values when the JSON omits a key, so a missing ID reads as -1.
	 */
	@SerializedName("ID")
	private int id = -1;
	@SerializedName("MethodDescription")
	private String methodDescription = null;
	@SerializedName("LongDescription")
	private String longDescription = null;
	@SerializedName("AlreadyApplied")
	private boolean alreadyApplied = false;
	@SerializedName("AppliedDate")
	private String appliedDate = null;
	@SerializedName("DisclaimerMessage")
	private String disclaimerMessage = null;

	public int getId() {
		return id;
	}

	public String getMethodDescription() {
		return methodDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public boolean getAlreadyApplied() {
		return alreadyApplied;
	}

	public String getAppliedDate() {
		return appliedDate;
	}

	public String getDisclaimerMessage() {
		return disclaimerMessage;
	}

	/**
	 * Creates a new Gson on each call. Fields go out under their SerializedName keys, and by
	 * Gson's default null fields are left out.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}
}
