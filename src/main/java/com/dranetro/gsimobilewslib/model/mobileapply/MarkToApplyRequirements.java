/*
 * Single-field Gson model of the hiring requirements text, read from and written to the
 * HiringRequirements key; it is null when the service omits that key.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the employer requires of an applicant, shown before the apply methods.
 */
public class MarkToApplyRequirements implements Serializable {

	@SerializedName("HiringRequirements")
	private String hiringRequirements = null;

	public String getHiringRequirements() {
		return hiringRequirements;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}
