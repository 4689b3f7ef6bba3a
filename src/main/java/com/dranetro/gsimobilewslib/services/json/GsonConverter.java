/*
 * Converts Gson JSON elements or JSON strings into instances of a given class. The constructor
 * creates one Gson per converter, and each conversion recreates it first if the field has become
 * null.
 */
package com.dranetro.gsimobilewslib.services.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class GsonConverter {

	private Gson gson = null;

	public GsonConverter() {
		gson = new Gson();
	}

	private void ensureGson() {
		if (gson == null)
			gson = new Gson();
	}

	public <T> T fromJsonElement(JsonElement jsonData, Class<T> clazz) {
		T t = null;
		ensureGson();
		if (gson != null) {
			t = gson.fromJson(jsonData, clazz);
		}
		return t;
	}

	public <T> T fromJsonString(String jsonData, Class<T> clazz) {
		T t = null;
		ensureGson();
		t = gson.fromJson(jsonData, clazz);
		return t;
	}
}
