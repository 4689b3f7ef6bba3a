package com.dranetro.common.model.resume;

import com.dranetro.common.model.DetailData;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * ResumeMeta is a model for resume metadata, which includes lists of resource details
 */
public class ResumeMeta {
	
	/**
	 * All four lists start null and stay null until set, so getters may return null.
	 */
	private ArrayList<DetailData> detailsFirst = null;
	private ArrayList<DetailData> detailsSecond = null;
	private ArrayList<DetailData> detailsThird = null;
	private ArrayList<DetailData> detailsFourth = null;
			
	/**
	 * Create a new ResumeMeta model object.
	 */
	public ResumeMeta() {
		super();
	}
	
	/**
	 * Helper to check if a string is a 6-digit SOC code. This uses a simple length check.
	 * @param soc intended SOC code to validate
	 * @return boolean true if effective parameter appears to be a valid SOC code
	 */
	private boolean isSixDigitCode(String soc) {
		// Length is measured after trimming, so " 112011 " passes this check.
		return (soc != null && !"".equals(soc.trim()) && soc.trim().length() == 6);
	}
	
	/**
	 * Determines whether string is a soc code
	 * @param soc String
	 * @return boolean true if is valid code
	 */
	public boolean hasCode(String soc) {
		// isNumeric gets the untrimmed string, while the length check trims. "112011" passes both
		// checks. "112011.00" fails the six-character check.
		return StringUtils.isNumeric(soc) && isSixDigitCode(soc);
	}

	/**
	 * Obtain collection of first-level Details
	 * 
	 * @return ArrayList<DetailData> collection of DetailData first level objects
	 */
	public ArrayList<DetailData> getPrimaryItems() {
		return detailsFirst;
	}

	/**
	 * Install collection of first-level Details
	 * 
	 * @param ArrayList<DetailData> collection of DetailData first level objects
	 */
	public void setCips(ArrayList<DetailData> detailsFirst) {
		// The list is stored by reference, not copied. The other three setters behave the same
		// way.
		this.detailsFirst = detailsFirst;
	}

	/**
	 * Obtain collection of second-level Details
	 * 
	 * @return ArrayList<DetailData> collection of DetailData second level objects
	 */
	public ArrayList<DetailData> getSecondaryItems() {
		return detailsSecond;
	}

	/**
	 * Install collection of second-level Details
	 * 
	 * @param ArrayList<DetailData> collection of DetailData second level objects
	 */
	public void setSecondaryItems(ArrayList<DetailData> detailsSecond) {
		this.detailsSecond = detailsSecond;
	}

	/**
	 * Obtain collection of third-level Details
	 * 
	 * @return ArrayList<DetailData> collection of DetailData third level objects
	 */
	public ArrayList<DetailData> getTertiaryItems() {
		return detailsThird;
	}

	/**
	 * Install collection of third-level Details
	 * 
	 * @param ArrayList<DetailData> collection of DetailData third level objects
	 */
	public void setTertiaryItems(ArrayList<DetailData> detailsThird) {
		this.detailsThird = detailsThird;
	}

	/**
	 * Obtain collection of fourth-level Details
	 * 
	 * @return ArrayList<DetailData> collection of DetailData fourth level objects
	 */
	public ArrayList<DetailData> getLeaveReasons() {
		return detailsFourth;
	}

	/**
	 * Install collection of fourth-level Details
	 * 
	 * @param ArrayList<DetailData> collection of DetailData fourth level objects
	 */
	public void setReasons(ArrayList<DetailData> detailsFourth) {
		this.detailsFourth = detailsFourth;
	}

}
