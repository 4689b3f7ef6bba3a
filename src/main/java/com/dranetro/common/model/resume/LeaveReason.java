package com.dranetro.common.model.resume;

import com.dranetro.common.model.DetailData;

/**
 * LeaveReason is a model class for leave reason
 */
public class LeaveReason extends DetailData {

	private static final long serialVersionUID = 324534665401L;
	
	// no additional fields
	
	/**
	 * Create a new LeaveReason model object.
	 * @see DetailData
	 * @param type type (code) of the leave reason
	 */
	public LeaveReason(int type) {
		// Built with empty strings and false. Only the inherited type field is then set to the
		// given code.
		super("", "", false);
		this.type = type;
	}
	
}
