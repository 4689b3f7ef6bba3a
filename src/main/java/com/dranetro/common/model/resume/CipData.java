package com.dranetro.common.model.resume;

import com.dranetro.common.model.DetailData;

/**
 * CipData is a model class for CIP data
 */
public class CipData extends DetailData {

	/**
	 * Keep this value fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 324217645601L;
	
	// no additional fields
	
	/**
	 * Create a new CipData model object.
	 * @see DetailData
	 */
	public CipData() {
		super();
	}
	
}
