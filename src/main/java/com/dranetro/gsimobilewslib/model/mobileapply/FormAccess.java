/*
 * Mutable resume header built through setters, with no JSON name mapping. isValid and isEnabled
 * are its only derived checks.
 */
package com.dranetro.gsimobilewslib.model.mobileapply;

import java.io.Serializable;

/**
 * A resume header as the resume list gives it. A disabled one stands for the "create a resume"
 * row; a valid one has a resume id.
 */
public class FormAccess implements Serializable {

	/**
	 * Starts true, so only the boolean constructor called with false makes a disabled header.
	 */
	private boolean enabled = true;
	private int id = -1;
	private String name = null;
	private String access = null;
	private String accessText = null;
	/**
	 * Starts false, so a header cannot be used until setCanUse(true) is called.
	 */
	private boolean canUse = false;
	private String canNotUseReason = null;
	private boolean canEdit = false;
	/**
	 * Starts at 0 and is not checked for sign.
	 */
	private int views = 0;

	public FormAccess() {
	}

	public FormAccess(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isValid() {
		// Only ids above 0 count, so both the default -1 and an id of 0 are invalid.
		return id > 0;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAccess() {
		return access;
	}

	public String getAccessText() {
		return accessText;
	}

	public boolean isCanUse() {
		return canUse;
	}

	public int getViews() {
		return views;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public void setAccessText(String accessText) {
		this.accessText = accessText;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setCanNotUseReason(String canNotUseReason) {
		this.canNotUseReason = canNotUseReason;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	public void setViews(int views) {
		this.views = views;
	}
}
