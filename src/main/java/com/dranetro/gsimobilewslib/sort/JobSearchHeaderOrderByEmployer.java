/*
 * Sorts valid job-search rows alphabetically by employer name, ignoring case, and places a null
 * name after any named row. Rows that are not both valid records fall back to the inherited type
 * ranking, and null rows go last.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Employer.
 *
 */
public class JobSearchHeaderOrderByEmployer extends JobSearchHeaderOrder {

	private static final long serialVersionUID = 1202L;

	public JobSearchHeaderOrderByEmployer() {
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
			// Non-null before null, so null rows end up last.
			comparison = -1;
		} else if (obj1 == null) {
			comparison = 1;
		} else {
			//compare objData
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				if (obj1.getEmployer() != null && obj2.getEmployer() == null) {
					comparison = -1;
				} else if (obj1.getEmployer() == null && obj2.getEmployer() != null) {
					comparison = 1;
				} else if (obj1.getEmployer() == null && obj2.getEmployer() == null) {
					//Do nothing
				} else {
					// compareToIgnoreCase may return any negative or positive number, not only -1
					// or 1, so only the sign carries meaning; "acme" and "ACME" compare as 0.
					comparison = obj1.getEmployer().compareToIgnoreCase(obj2.getEmployer());
				}			
			}else{
				comparison = compareHeaderType(obj1, obj2);		
			}
	}
		
		return comparison;
	}

}//EOC
