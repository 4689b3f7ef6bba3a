package com.dranetro.common.model;

/**
 * Represents a header entity to be displayed in detail data views.
 * Inherits String fields of base class: data, key, masterKey.
 *
 */

public class DetailDataHeader extends DetailData {
	
	private static final long serialVersionUID = 564978012301L;
	private boolean resetEnabled = false;

	public DetailDataHeader(String strHeaderText) {
		this(strHeaderText, false, false);
	}

	/**
	 * The header text becomes both key and data, so any non-blank header is valid. The inherited
	 * selected flag holds the expanded state.
	 */
	public DetailDataHeader(String headerText, boolean resetEnabled, boolean bExpanded) {
		// Sets key, data and masterKey to "" first. The key and data are overwritten below.
		super();

		this.key = headerText;
		this.data = key;
		this.resetEnabled = resetEnabled;
		this.selected = bExpanded;
	}

	public boolean isResetEnabled() {
		return resetEnabled;
	}

	public void setResetEnabled(boolean resetEnabled) {
		this.resetEnabled = resetEnabled;
	}
}
