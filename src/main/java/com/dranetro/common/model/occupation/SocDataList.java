package com.dranetro.common.model.occupation;

import com.dranetro.common.model.NumericChecker;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * SocDataList is a model for SOC-related profile data with helper methods
 */
public class SocDataList extends NumericChecker {
	
	/**
	 * May be null. hasSocs guards every helper except getSocCodes.
	 */
	private ArrayList<SocData> socs = null;

	/**
	 * Construct a SOCDataList model object around optional List of SocData items
	 * 
	 * @param socs ArrayList<SocData> list of items (may be null)
	 */
	public SocDataList(ArrayList<SocData> socs) {
		super();
		// The caller's list is kept as is, so later changes to it show up here.
		this.socs = socs;
	}
	
	/*
	 * @methods SocDataList getters and setters
	 */
	
	public ArrayList<SocData> getSocs() {
		return socs;
	}

	public void setSocs(ArrayList<SocData> socs) {
		this.socs = socs;
	}

	/**
	 * Determines whether SocDataList model object wraps an ArrayList<SocData> with at least one item
	 * in the collection of items
	 * 
	 * @return boolean true if SocDataList model object wraps an ArrayList<SocData> with at least one item
	 */
	public boolean hasSocs() {
		ArrayList<SocData> items = this.getSocs();
		// Null and empty lists are treated the same way.
		if (items == null || items.size() == 0) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Obtain first valid Soc data item from the SocDataList
	 * 
	 * @return SocData
	 */
	public SocData getFirstValidSoc() {
		// Returns the first valid entry in list order and skips null entries. Returns null when
		// there is no valid entry.
		if (hasSocs()) {
			for (SocData soc : socs) {
				if (soc != null && soc.isValid()) {
					return soc; // return first valid soc
				}
			}
		}
		return null;
	}

	/**
	 * Obtain ArrayList<SocData> of all valid SOCs in this SocDataList
	 * 
	 * @return ArrayList<SocData>
	 */
	public ArrayList<SocData> getValidSocs() {
		// Always returns a new, non-null list, which is empty when nothing is valid.
		ArrayList<SocData> items = new ArrayList<SocData>();
		if (hasSocs()) {
			for (SocData soc : socs) {
				if (soc != null && soc.isValid()) {
					items.add(soc);
				}
			}
		}
		return items;
	}

	/**
	 * Obtain count of valid items in internal SOC list
	 * 
	 * @return int count of valid items
	 */
	public int countValidSocs() {
		int count = 0;
		if (hasSocs()) {
			for (SocData soc : socs) {
				if (soc != null && soc.isValid()) {
					count += 1;
				}
			}
		}
		return count;
	}
	
	/**
	 * Obtain SocDataList object's comma-delimited string of valid SOC codes
	 * 
	 * @return String valid SOC codes as comma-delimited string
	 */
	public String getSocCodes() {
		StringBuilder commaSoc = new StringBuilder();
		// This iterates socs without a hasSocs check, so socs must be non-null before it is
		// called. Only entries whose trimmed data passes isNumeric are included.
		for(SocData soc : this.socs) {
			if (soc != null && !soc.isNotValid() && isNumeric(soc.getData().trim())) {
				commaSoc.append(soc.getData().trim()).append(",");
			}
		}
		// Example: "112011,151131," becomes "112011,151131".
		String soccodes = commaSoc.toString();
		// remove trailing comma extra character of comma string
		return (soccodes.length() > 2 && soccodes.contains(",") && 
				soccodes.lastIndexOf(",") == soccodes.length() - 1 ? 
				soccodes.substring(0, soccodes.length() - 1).trim() : 
					soccodes.trim());
	}

	/**
	 * Helper to return the first found filter resource SocData object from internal SocDataList
	 * 
	 * @return SocData
	 */
	public SocData getFilterResourceSoc() {
		// Returns the first matching entry in list order. Null entries are skipped, and null is
		// returned when nothing matches.
		if (this.hasSocs()) {
			SocData soc = null;
			for (Iterator<SocData> it = this.socs.iterator(); it.hasNext(); ) {
				soc = it.next();
				if (soc != null && ! soc.isNotValid() && soc.isFilterResource()) {
					return soc;
				}
			}
		}
		return null;
	}
}
