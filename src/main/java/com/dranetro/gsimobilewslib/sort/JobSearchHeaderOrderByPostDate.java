package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by Date.
 *
 */
public class JobSearchHeaderOrderByPostDate extends JobSearchHeaderOrder {

	/**
	 * This value is checked only against serialized forms of this same class.
	 */
	private static final long serialVersionUID = 1206L;

	public JobSearchHeaderOrderByPostDate() {
		super();
	}

	/**
	 * Compares one date part. Null parts sort last, and the text order is inverted so larger
	 * values come first.
	 */
	private int compareStrings(String obj1, String obj2) {
		int comparison = 0;
		
		if (obj1 == null && obj2 == null) {
			//equal, do nothing comparison = 0;
		} else if (obj1 != null  && obj2 == null) {
			comparison = -1;
		} else if (obj1 == null) {
			comparison = 1;
		} else {
			//compare objData
			int cmp = obj1.compareToIgnoreCase(obj2);
			
			// The sign is inverted here, which makes the date order descending.
			if (cmp < 0) {
				comparison = 1; //obj1 is LESS than obj2
			} else if (cmp > 0) {
				comparison = -1; //obj1 is MORE than obj2
			}
			
		}
		
		return comparison;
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
			//compare PostDate
			if(obj1.getHeaderType()==RecordHeader.VALID_RECORD_TYPE && obj2.getHeaderType()==RecordHeader.VALID_RECORD_TYPE){
				//PostDate field null goes after postDate and sort descendently
				if (obj1.getPostDate() != null && obj2.getPostDate() == null) {
					// Resulting order: present dates, then blank dates, then null dates.
					comparison = -1;
				} else if (obj1.getPostDate() == null && obj2.getPostDate() != null) {
					comparison = 1;
				} else if (obj1.getPostDate() == null && obj2.getPostDate() == null) {
					//equal, do nothing comparison = 0;
				} else {
					if (! "".equals(obj1.getPostDate().trim()) && "".equals(obj2.getPostDate().trim())) {
						comparison = -1;
					} else if ("".equals(obj1.getPostDate().trim()) && "".equals(obj2.getPostDate().trim())) {
						//equal, do nothing comparison = 0;
					} else if ("".equals(obj1.getPostDate().trim()) && ! "".equals(obj2.getPostDate().trim())) {
						comparison = 1;
					} else {
						// Year, Month, Day
						String[] arrDate1 = null;
						String date1 = obj1.getPostDate();
						String[] arrDate2 = null;
						String date2 = obj2.getPostDate();
						 
						// Splits on "-". String.split drops trailing empty strings, so "a-b-"
						// gives only two parts.
						if (date2.contains("-")) {
							arrDate2 = date2.split("-");
						}
						if (date1.contains("-")) {
							arrDate1 = date1.split("-");
						}
						
						// A date with no "-" sorts after a date that has one.
						if (arrDate1 == null && arrDate2 == null) {
							//equal, do nothing comparison = 0;
						} else if (arrDate1 == null) {
							comparison = 1; //header1 Date is after header2 Date
						} else if (arrDate2 == null) {
							comparison = -1; //header1 Date is before header2 Date
						} else if (arrDate1.length == 3 && arrDate2.length == 3) {
							
							// Parts are checked in order year, month, day, and the first part that
							// differs decides.
							if (! arrDate1[0].equalsIgnoreCase(arrDate2[0])) { //Years are different
								comparison = compareStrings(arrDate1[0], arrDate2[0]);
								
							} else if (! arrDate1[1].equalsIgnoreCase(arrDate2[1])) { //Months are different
								comparison = compareStrings(arrDate1[1], arrDate2[1]);
								
							} else if (! arrDate1[2].equalsIgnoreCase(arrDate2[2])) { //Days are different 
								comparison = compareStrings(arrDate1[2], arrDate2[2]);
								
							} else { //year, month and day are the same
								comparison = 0;
							}
							
						} else {
							//Leave them as is
							comparison = 0;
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
