/*
 * Returns true only for a non-blank string in which every character passes Character.isDigit, so "
 * 12" fails because of its leading space.
 */
package com.dranetro.common.model;

public class NumericChecker {

	public NumericChecker() {}
	
	public boolean isNumeric(String strVerifyNo) {
		boolean bIsNumeric = false;
		
		if(strVerifyNo != null && !"".equals(strVerifyNo.trim())) {
			
			char[] arrayChars = strVerifyNo.toCharArray();
	
			for(char value : arrayChars) {
	
				if(!Character.isDigit(value)) {
	
					return bIsNumeric;
				}
			}
	
			bIsNumeric = true;
		}
		
		return bIsNumeric;
	}
	
}
