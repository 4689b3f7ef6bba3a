/*
 * Holds a key and display text pair with a selection flag, an optional master key and an int type,
 * and is serializable so whole items can be passed along. Constructors chain down to the
 * four-argument form or set fields directly, and setters mutate the fields afterwards; validity
 * depends only on key and data.
 */
package com.dranetro.common.model;

import java.io.Serializable;

/**
 * Key/data item with selection state, used in data lists
 *
 */
public class DetailData implements Serializable {

	private static final long serialVersionUID = -1262404314073749294L;
	protected boolean selected = false;
	protected String  key = null,
			data = null,
			masterKey = null;
	/**
	 * Starts at -1 and no constructor parameter or setter changes it, so getType reports -1 unless
	 * a subclass or code in this package assigns it.
	 */
	protected int type = -1;

	public DetailData() {
		// Chains through the three-argument and four-argument constructors, so key, data and
		// masterKey all end as empty strings, not null, and isValid is false.
		this("", "", false);
	}

	public DetailData(String strKey, String strData) {
		this(strKey, strData, false);
	}

	public DetailData(String strKey, String strData, String strKeyOfSet) {
		this.key = strKey;
		this.data = strData;
		this.masterKey = strKeyOfSet;
	}

	public DetailData(String key, String data, String masterKey, boolean bSelected) {
		this.key = key;
		this.data = data;
		this.masterKey = masterKey;
		this.selected = bSelected;
	}

	public DetailData(String strKey, String strData, boolean bSelected) {
		this(strKey, strData, "", bSelected);
	}

	public String getData() { return data; }

	public String getKey() { return key; }

    public String getMasterKey() { return masterKey; }

	public int getType() { return type; }

	public boolean isNotValid() {
		// The exact negation of isValid: true when key or data is null, empty or only whitespace,
		// so key "7" with data " " is not valid.
		boolean bNotValid = (data == null || "".equals(data.trim()) || key == null || "".equals(key.trim()));
		return bNotValid;
	}

	public boolean isSelectedData() {
		return selected;
	}

	public boolean isValid() {
		boolean bValid = (data != null && !"".equals(data.trim()) && key != null && !"".equals(key.trim()));
		return bValid;
	}

	public void setAsSelected(boolean bState) {
		selected = bState;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setKey(String strKey) {
		this.key = strKey;
	}

	public void setMasterKey(String masterKey) {
		this.masterKey = masterKey;
	}

	@Override
	public String toString() {
		String strDescription = this.getClass().getName().concat("[strData=").concat(String.valueOf(data)).concat(", strKey=").concat(String.valueOf(key)).concat(", strKeyOfSet=")
				.concat(String.valueOf(masterKey)).concat(", bSelected=").concat(String.valueOf(selected)).concat("]");
		return strDescription;
	}
}
