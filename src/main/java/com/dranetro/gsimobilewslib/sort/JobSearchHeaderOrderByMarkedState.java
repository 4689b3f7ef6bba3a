package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

/**
 * Compare function that compares and sorts {@link VosJobSearchHeader} objects by marked (swipe sorted) state.
 * <br/>Marked headers are ordered before unmarked ones.
 *
 */
public class JobSearchHeaderOrderByMarkedState extends JobSearchHeaderOrder {

	/**
	 * This value is checked only against serialized forms of this same class.
	 */
	private static final long serialVersionUID = 1206L;

	public JobSearchHeaderOrderByMarkedState() {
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

				// Swipe-sorted (marked) headers come first. When both or neither are marked the
				// result stays 0, so a stable sort keeps their order.
				if (!obj1.isSwipeSorted() && obj2.isSwipeSorted()){
					comparison = 1;
				} else if (obj1.isSwipeSorted() && !obj2.isSwipeSorted()){
					comparison = -1;
				} else {
					//do nothing, as both are marked OR unmarked
				}
						
			}else{
				comparison = compareHeaderType(obj1, obj2);			
			}		
		}
		
		return comparison;
	}

}
