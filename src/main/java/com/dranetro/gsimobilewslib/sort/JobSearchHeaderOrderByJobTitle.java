/*
 * Sorts valid job-search rows by job title, ascending and ignoring case, and places untitled rows
 * after titled ones. Rows that are not both valid records use the inherited type ranking.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Job Title.
 *
 */
public class JobSearchHeaderOrderByJobTitle extends JobSearchHeaderOrder {

	private static final long serialVersionUID = 1204L;

	public JobSearchHeaderOrderByJobTitle() {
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
			// Null rows sort first here, matching the base class, while a null title goes last
			// below.
			comparison = 1;
		} else if (obj1 == null) {
			comparison = -1;
		} else {
			//compare jobTitle
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				if (obj1.getJobTitle() != null && obj2.getJobTitle() == null) {
					comparison = -1;
				} else if (obj1.getJobTitle() == null && obj2.getJobTitle() != null) {
					comparison = 1;
				} else if (obj1.getJobTitle() == null && obj2.getJobTitle() == null) {
					//Do nothing
				} else {
					// Only the sign of the result matters. For example, "Baker" against "analyst"
					// is positive, so the analyst row comes first.
					comparison = obj1.getJobTitle().compareToIgnoreCase(obj2.getJobTitle());
				}			
			}else{
				comparison = compareHeaderType(obj1, obj2);			
			}		
		}
		
		return comparison;
	}

}
