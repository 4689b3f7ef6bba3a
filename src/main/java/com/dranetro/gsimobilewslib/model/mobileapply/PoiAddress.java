/*
 * Gson model of an address whose fields are filled from the JSON keys and leave the class again
 * only through toJson.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A postal address given with a job's application detail (apply in person, employer, office).
 */
public class PoiAddress implements Serializable {

	@SerializedName("Address1")
	private String address1 = null;
	@SerializedName("Address2")
	private String address2 = null;
	@SerializedName("City")
	private String city = null;
	@SerializedName("State")
	private String state = null;
	@SerializedName("Zip")
	private String zip = null;

	/**
	 * Fields that were never set are left out of the output, because Gson skips nulls by default.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}
}
