/*
 * Sorts valid job-search rows by the getOnetCode value, ascending and ignoring case. Rows that are
 * not both valid records use the inherited type ranking.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Industry.
 *
 */
public class JobSearchHeaderOrderByIndustry extends JobSearchHeaderOrder {

	private static final long serialVersionUID = 1203L;

	public JobSearchHeaderOrderByIndustry() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.dranetro.gsimobilewslib.sort.JobSearchHeaderOrder#compare(com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader, com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader)
	 */
	@Override
	public int compare(VosJobSearchHeader obj1, VosJobSearchHeader obj2) {
		int comparison = 0;
		
		if (obj1 == null && obj2 == null) {
			//equal, do nothing comparison = 0;
		} else if (obj1 != null  && obj2 == null) {
			// Null rows sort first here, as in the base class, which is the opposite of the
			// employer and distance comparators.
			comparison = 1;
		} else if (obj1 == null) {
			comparison = -1;
		} else {
			//compare objData
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				// A non-null code gives 1, so rows without a code come before rows with one, the
				// reverse of the employer rule.
				if (obj1.getOnetCode() != null && obj2.getOnetCode() == null) {
					comparison = 1;
				} else if (obj1.getOnetCode() == null && obj2.getOnetCode() != null) {
					comparison = -1;
				} else if (obj1.getOnetCode() == null && obj2.getOnetCode() == null) {
					//Do nothing
				} else {
					// Two codes that differ only in case compare as 0, and only the sign of the
					// result matters.
					comparison = obj1.getOnetCode().compareToIgnoreCase(obj2.getOnetCode());
				}			
			}else{
				comparison = compareHeaderType(obj1, obj2);		
			}		
		}
		
		return comparison;
	}

}//EOC
