/*
 * Orders VosJobSearchHeader rows by their record type alone and is the base for the field-specific
 * comparators in this package. compareHeaderType ranks the types HEADER, BLANK, VALID, FOOTER,
 * FILLER in that order. Subclasses compare their own field only when both rows are valid records,
 * and call compareHeaderType otherwise. Because it is Serializable, an instance can be serialized
 * along with an object that holds it.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by header type.
 *
 */
public class JobSearchHeaderOrder implements Serializable, Comparator<VosJobSearchHeader> {

	/**
	 * Each subclass declares its own id for the same purpose.
	 */
	private static final long serialVersionUID = 1200L;

	/**
	 * No fields are kept, so one instance can be reused across any number of sorts.
	 */
	public JobSearchHeaderOrder() {
		super();
	}

	/**
	 * Compares VosJobSearchHeader objects by their header types only.
	 * Type pairs not listed below, and null headers, compare as equal.
	 *  
	 * @param obj1
	 * @param obj2
	 * @return 
	 */
	protected int compareHeaderType(VosJobSearchHeader obj1, VosJobSearchHeader obj2) {
		// Every branch below assigns a value, so this starting -1 is never returned.
		int comparison = -1;
		
			// The pairs form one consistent ranking: a lower-ranked first row gets -1 and a
			// higher-ranked one gets 1, and each pair appears in both orders with opposite signs.
			// For example, VALID against FILLER gives -1 here, and FILLER against VALID gives 1
			// further down.
			if((obj1!=null && obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FILLER_ROW_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.BLANK_ROW_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE)){
				comparison = -1;
			
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FILLER_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FILLER_ROW_TYPE)){
				comparison = 0;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FILLER_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.BLANK_ROW_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FILLER_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FILLER_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE)){
				comparison = 1;

			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.BLANK_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FILLER_ROW_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.BLANK_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.BLANK_ROW_TYPE)){
				comparison = 0;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.BLANK_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.BLANK_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE)){
				comparison = -1;
				
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FILLER_ROW_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.BLANK_ROW_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE)){
				comparison = 0;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE)){
				comparison = -1;
	
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FILLER_ROW_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.BLANK_ROW_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE)){
				comparison = 0;

			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FILLER_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE)){
				comparison = 1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.BLANK_ROW_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.HEADER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE)){
				comparison = -1;
			}else if((obj1!=null && obj1.getHeaderType()==RecordHeader.FOOTER_RECORD_TYPE) && (obj2!=null && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE)){
				comparison = 1;
			}else{
				comparison = 0;
				}
		
		return comparison;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(VosJobSearchHeader obj1, VosJobSearchHeader obj2) {
		// Null rows sort before non-null ones here, because non-null against null gives 1. Several
		// subclasses reverse this and put nulls last.
		int comparison = 0;
		
		if (obj1 == null && obj2 == null) {
			//equal, do nothing comparison = 0;
		} else if (obj1 != null  && obj2 == null) {
			comparison = 1;
		} else if (obj1 == null) {
			comparison = -1;
		} else {
			//compare objData
			comparison = compareHeaderType(obj1, obj2);
		}
		
		return comparison;
	}

}//EOC
