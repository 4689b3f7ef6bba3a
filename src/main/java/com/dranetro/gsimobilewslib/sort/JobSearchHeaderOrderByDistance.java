/*
 * Sorts valid job-search rows by ascending distance, placing a missing distance (null, or blank
 * after trimming) after any present one. When either row is not a valid record, the inherited type
 * ranking decides, and null rows go last.
 */
package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Distance.
 *
 */
public class JobSearchHeaderOrderByDistance extends JobSearchHeaderOrder {

	private static final long serialVersionUID = 1201L;

	public JobSearchHeaderOrderByDistance() {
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
			// A non-null row comes before a null one, the reverse of the base class.
			comparison = -1;
		} else if (obj1 == null) {
			comparison = 1;
		} else {
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				//Distance field null goes after distance
				if (obj1.getDistance() != null && obj2.getDistance() == null) {
					comparison = -1;
				} else if (obj1.getDistance() == null && obj2.getDistance() != null) {
					comparison = 1;
				} else if (obj1.getDistance() == null && obj2.getDistance() == null) {
					//equal, do nothing comparison = 0;
				} else {
					// Blank is tested on the trimmed text, so "  " counts as empty, and two blank
					// distances compare equal.
					if ("".equals(obj1.getDistance().trim()) && "".equals(obj2.getDistance().trim())) {
						//equal, do nothing comparison = 0;
					} else {
						if (! "".equals(obj1.getDistance().trim()) && "".equals(obj2.getDistance().trim())) {
							comparison = -1;
						} else if ("".equals(obj1.getDistance().trim()) && ! "".equals(obj2.getDistance().trim())){
							comparison = 1;
						} else {
							// Only reached when both distances are non-blank, and equal values
							// leave 0. For example, parsed values 2.5 and 10.0 give -1, so the
							// nearer row comes first.
							double distance1 = obj1.parseDistance();
							double distance2 = obj2.parseDistance();
							
							if(distance1>distance2){
								comparison = 1;
							}else if(distance1<distance2){
								comparison = -1;
							}
						}						
					}
								
				}			
			}else{
				comparison = compareHeaderType(obj1, obj2);	
			}	
		}
		
		return comparison;
	}

}//EOC
