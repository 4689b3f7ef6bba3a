/*
 * Orders DetailData entries for sorting by either their key text or their data text, chosen once
 * in the constructor; compare passes each pair to one of two private methods that apply the same
 * tiered rules. Null entries go after non-null ones, then null values after present ones, then
 * values that are empty after trim after non-blank ones. Among non-blank values, a
 * DetailDataHeader with reset enabled goes before any entry that is not one, and all other pairs
 * compare case-insensitively. The only state is one boolean, so a single instance can be reused
 * across sorts.
 */
package com.dranetro.common.sort;

import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataHeader;

import java.io.Serializable;
import java.util.Comparator;

// Compares DetailData entries either by key or by data, empty values last
public class KeyValueSort  implements Serializable, Comparator<DetailData> {

	private static final long serialVersionUID = -1243620457604479474L;
	
    /**
     * Selects the path in compare: true sorts on getKey, false on getData. The initial true is
     * always replaced by the constructor argument.
     */
    private boolean byKey = true;
    
    public KeyValueSort(boolean byKeyCol) {
        this.byKey = byKeyCol;
    }


    /**
     * Returns negative when data1 belongs before data2. Each test runs only after the earlier ones
     * fail, so by the blank checks both keys are known to be non-null. For example, keys "b", "A"
     * and " " sort as "A", "b", " ".
     */
    private int compareKeys(DetailData data1, DetailData data2) {
        int returnVal = 0;

        if (data1 == null && data2 == null) {
        	returnVal = 0;
            
        } else if (data1 != null && data2 == null) {
        	returnVal = -1;
        	
        } else if (data1 == null && data2 != null) { 
        	returnVal = 1;
            
        } else if (data1 != null && data2 != null) {
        	// The null tests on the keys must come before the blank tests, because those call
        	// trim() on the key and would throw on a null.
        	if (data1.getKey() == null && data2.getKey() == null) {
            	returnVal = 0;
            	
            } else if (data1.getKey() != null && data2.getKey() == null) {
            	returnVal = -1;
            	
            } else if (data1.getKey() == null && data2.getKey() != null) {
            	returnVal = 1;
            	
            } else if (("".equals(data1.getKey().trim())) && ("".equals(data2.getKey().trim()))) {
            	returnVal = 0;
            	
            } else if (!("".equals(data1.getKey().trim())) && ("".equals(data2.getKey().trim()))) {
            	returnVal = -1;
            	
            } else if (("".equals(data1.getKey().trim())) && !("".equals(data2.getKey().trim()))) {
            	returnVal = 1;
            	     	
            } else {
        		// Reached only when both keys are non-blank, so a reset-enabled header with a
        		// blank key still sorts last. data2 is checked only when data1 is not a
        		// reset-enabled header; two reset-enabled headers fall back to key order.
        		boolean reset = false;
            	if (data1 instanceof DetailDataHeader) {
            		reset = ((DetailDataHeader)data1).isResetEnabled();
            		if (reset && !(data2 instanceof DetailDataHeader && ((DetailDataHeader)data2).isResetEnabled())) {
            			returnVal = -1;
            			return returnVal;
            		}
            	}
            	if (!reset && data2 instanceof DetailDataHeader) {
            		reset = ((DetailDataHeader)data2).isResetEnabled();
            		if (reset) {
            			returnVal = 1;
            			return returnVal;
            		}
            	}
            	        	
            	// Ties between keys that differ only in case give 0, so "Apple" and "apple" keep
            	// whatever relative order the sorting algorithm leaves them in.
            	returnVal = data1.getKey().compareToIgnoreCase(data2.getKey());
            }
        }

        return returnVal;
    }


    /**
     * Same tiers as compareKeys, applied to getData; the two methods must be changed together to
     * keep key and data sorting consistent.
     */
    private int compareData(DetailData data1, DetailData data2) {
        int returnVal = 0;

        if (data1 == null && data2 == null) {
        	returnVal = 0;
            
        } else if (data1 != null && data2 == null) {
        	returnVal = -1;
        	
        } else if (data1 == null && data2 != null) { 
        	returnVal = 1;
            
        } else if (data1 != null && data2 != null) {
        	if (data1.getData() == null && data2.getData() == null) {
            	returnVal = 0;
            	
            } else if (data1.getData() != null && data2.getData() == null) {
            	returnVal = -1;
            	
            } else if (data1.getData() == null && data2.getData() != null) {
            	returnVal = 1;
            	
            } else if (("".equals(data1.getData().trim())) && ("".equals(data2.getData().trim()))) {
            	returnVal = 0;
            	
            } else if (!("".equals(data1.getData().trim())) && ("".equals(data2.getData().trim()))) {
            	returnVal = -1;
            	
            } else if (("".equals(data1.getData().trim())) && !("".equals(data2.getData().trim()))) {
            	returnVal = 1;
            	     	
            } else {
        		// Same header rule as in compareKeys: a reset-enabled header wins against anything
        		// else, and two such headers fall through to the text comparison.
        		boolean reset = false;
            	if (data1 instanceof DetailDataHeader) {
            		reset = ((DetailDataHeader)data1).isResetEnabled();
            		if (reset && !(data2 instanceof DetailDataHeader && ((DetailDataHeader)data2).isResetEnabled())) {
            			returnVal = -1;
            			return returnVal;
            		}
            	}
            	if (!reset && data2 instanceof DetailDataHeader) {
            		reset = ((DetailDataHeader)data2).isResetEnabled();
            		if (reset) {
            			returnVal = 1;
            			return returnVal;
            		}
            	}
            	        	
            	// For example, "alpha" against "Beta" gives a negative result, so "alpha" sorts
            	// first.
            	returnVal = data1.getData().compareToIgnoreCase(data2.getData());
            }
        }

        return returnVal;
    }


	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(DetailData data1, DetailData data2) {
        // The mode is fixed per instance, so every comparison in a single sort uses the same
        // field.
        return this.byKey ? compareKeys(data1, data2) :  compareData(data1, data2);
    }
}
