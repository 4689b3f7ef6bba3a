/*
 * Groups a list of DetailData items under an int type tag for list display, and decides from their
 * keys whether a long list counts as selected. The list is stored and returned as the same
 * reference that was passed in, and it may be null.
 */
package com.dranetro.common.model;

import com.dranetro.gsimobilewslib.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Representation of data items being displayed in a list
 *
 */
public class DetailDataBundle implements Serializable { 

	private static final long serialVersionUID = -1262404314014149294L;
	protected int type = 0;
	protected ArrayList<DetailData> keyValueData = null;
	
	public DetailDataBundle() {}

	public DetailDataBundle(int nType) {
		this.type = nType;
	}

	public DetailDataBundle(int nType, ArrayList<DetailData> dataList) {
		this.type = nType;
		this.keyValueData = dataList;
	}

	public ArrayList<DetailData> getKeyValueData() {
		return keyValueData;
	}

	// lists of more than 10 items count as selected only if some item has a numeric key
	public boolean getSelectionState() {

		// A null list or one with 10 or fewer items returns true. With 11 items whose keys are all
		// "abc", the loop finds no numeric key and returns false.
		if(getKeyValueData() != null && getKeyValueData().size() > 10) {
			for(DetailData obj : getKeyValueData()) {
				if(obj != null && obj.getKey() != null && !"".equals(obj.getKey().trim()) && StringUtils.isNumeric(obj.getKey())) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	public int getType() {
		return type;
	}

	public void setKeyValueData(ArrayList<DetailData> keyValueData) {
		this.keyValueData = keyValueData;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		String strClassName = this.getClass().getName().concat("[type=").concat(String.valueOf(type)).concat("data=").concat(String.valueOf(keyValueData)).concat("]");
		return strClassName;
	}
}
