/*
 * Sorts valid job-search rows by match score, highest first. Rows that are not both valid records
 * use the inherited type ranking, and null rows go last.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Match Score.
 *
 */
public class JobSearchHeaderOrderByMatchScore extends JobSearchHeaderOrder {

	private static final long serialVersionUID = 1205L;

	public JobSearchHeaderOrderByMatchScore() {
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
			comparison = -1;
		} else if (obj1 == null) {
			comparison = 1;
		} else {
			//compare match score
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				
				// Scores are compared as floats, and equal scores leave 0. Every comparison with
				// NaN is false, so a NaN score also compares equal to anything.
				float score1 = obj1.parseJobScore();
				float score2 = obj2.parseJobScore();
				
				if(score1>score2){
					// A higher first score gives -1, so 85 against 60 puts the 85 row first.
					comparison = -1;
				}else if(score1<score2){
					comparison = 1;
				}

			}else{
				comparison = compareHeaderType(obj1, obj2);			
			}		
		}
		
		return comparison;
	}

}
