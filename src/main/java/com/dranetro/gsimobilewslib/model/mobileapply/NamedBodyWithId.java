/*
 * Mutable cover letter model with no JSON name mapping; the id stays -1 and the strings stay null
 * until their setters run.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import java.io.Serializable;

/**
 * A cover letter: its id, name and text.
 */
public class NamedBodyWithId implements Serializable {

	private int id = -1;
	private String name = null;
	private String body = null;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
