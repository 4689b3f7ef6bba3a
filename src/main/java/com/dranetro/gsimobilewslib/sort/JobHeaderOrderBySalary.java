package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Salary.
 *
 */
public class JobHeaderOrderBySalary extends JobSearchHeaderOrder {

	public JobHeaderOrderBySalary() {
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
			// Null headers sort after non-null ones.
			comparison = -1;
		} else if (obj1 == null) {
			comparison = 1;
		} else {
			//compare objData
			
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				//Comparison for Max Salary
					float maxSalary1 = obj1.parseMaxSalary();
					float maxSalary2 = obj2.parseMaxSalary();
					
					// Descending order: a max salary of 50000 sorts before 40000 (-1). Equal
					// salaries return 0, so a stable sort keeps their input order.
					if(maxSalary1>maxSalary2){
						comparison = -1;
					}else if(maxSalary1<maxSalary2){
						comparison = 1;
					}else if(maxSalary1==maxSalary2){
						comparison = 0;
					}else{
						//salaries not comparable (NaN), fall back to the header type
						comparison = compareHeaderType(obj1, obj2);
					}
			} else {
				comparison = compareHeaderType(obj1, obj2);
			}
		}
		
		return comparison;
	}

}
