package com.dranetro.gsimobilewslib.sort;

import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

import java.util.Comparator;

/**
 * Compare function that compares and sorts {@link OfficeHeader} objects by Distance.
 *
 */
public class JobHeaderDistanceComparator implements Comparator {

	/**
	 * Raw Comparator; compare casts both arguments, so anything that is not an OfficeHeader throws
	 * ClassCastException.
	 */
	public JobHeaderDistanceComparator() {
		super();
	}

	/**
	 * Compare objects by Distance.  Takes into consideration Nulls or empty Distances 
	 * by forcing them to appear LAST as opposed to FIRST when in sorted in ascending order.
	 * 
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public int compareDistance(OfficeHeader obj1, OfficeHeader obj2){
			int comparison = 0;
			
			if (obj1 == null && obj2 == null) {
				//equal, do nothing comparison = 0;
			} else if (obj2 == null) {
				// Null headers sort after non-null ones.
				comparison = -1;
			} else if (obj1 == null) {
				comparison = 1;
			} else {
				//Distance field null goes after distance
				if (obj1.getDistance() != null && obj2.getDistance() == null) {
					comparison = -1;
				} else if (obj1.getDistance() == null && obj2.getDistance() != null) {
					comparison = 1;
				} else if (obj1.getDistance() == null && obj2.getDistance() == null) {
					//equal, do nothing comparison = 0;
				} else {
					// Whitespace-only distances count as blank. The resulting order is numeric
					// values, then blank values, then null values.
					if ("".equals(obj1.getDistance().trim()) && "".equals(obj2.getDistance().trim())) {
						//equal, do nothing comparison = 0;
					} else {
						if (! "".equals(obj1.getDistance().trim()) && "".equals(obj2.getDistance().trim())) {
							comparison = -1;
						} else if ("".equals(obj1.getDistance().trim()) && ! "".equals(obj2.getDistance().trim())){
							comparison = 1;
						} else {
							// Distance text that is not numeric throws NumberFormatException,
							// which aborts the whole sort.
							double distance1 = Double.valueOf(obj1.getDistance().trim());
							double distance2 = Double.valueOf(obj2.getDistance().trim());
							
							// Numeric ascending order: "2.5" sorts before "10", which text order
							// would not give. Equal values leave the result at 0.
							if(distance1>distance2){
								comparison = 1;
							}else if(distance2>distance1){
								comparison = -1;
							}
						}//end of else
					}//Compare 2 double distance
				}//if the distance value are present		
			}//else-compare 2 objects
			
			return comparison;
		}//EOM
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		// Only delegates; all ordering rules are in compareDistance.
		return compareDistance((OfficeHeader)obj1, (OfficeHeader)obj2);
	}

}//EOC
