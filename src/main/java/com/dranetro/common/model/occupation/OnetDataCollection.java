/*
 * Wraps a possibly null list of occupation records and offers filtered views of it: the first
 * valid record, all valid ones, their count, and a comma-joined list of numeric data values. It
 * extends NumericChecker to use its isNumeric test when building that list.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.NumericChecker;

import java.util.ArrayList;

public class OnetDataCollection extends NumericChecker {
    //region fields
    private ArrayList<OnetData> onetData = null;
    //endregion

    //region constructor(s)
    public OnetDataCollection(ArrayList<OnetData> onetData) {
        this.onetData = onetData;
    }
    //endregion

    //region getters
    public ArrayList<OnetData> getOnetData() {
        return this.onetData;
    }

    public boolean hasOnetData() {
        return this.onetData != null && this.onetData.size() > 0;
    }

    /**
     * Returns null when the list is null or empty, or holds no valid record.
     */
    public OnetData getFirstValid() {
        if (hasOnetData()) {
            for (OnetData od : this.onetData) {
                if (od != null && od.isValid()) {
                    return od;
                }
            }
        }

        return null;
    }

    /**
     * Returns a new list each time, empty when nothing qualifies. The records in it are the same
     * objects as in the wrapped list.
     */
    public ArrayList<OnetData> getValidItems() {
        ArrayList<OnetData> onetData = new ArrayList<OnetData>();

        if (hasOnetData()) {
            for (OnetData od : this.onetData) {
                if (od != null && od.isValid()) {
                    onetData.add(od);
                }
            }
        }

        return onetData;
    }

    /**
     * Joins the trimmed data values that pass isNumeric with commas, then strips the trailing
     * comma. For example, accepted values 12 and 345 give '12,345'. Records that are null or not
     * valid are skipped, and if none qualify the result is empty.
     */
    public String getCodeList() {
        StringBuilder builder = new StringBuilder();
        String strReturn = "";

        for (OnetData od : this.onetData) {
            if (od != null && !od.isNotValid() && isNumeric(od.getData().trim())) {
                builder.append(od.getData().trim()).append(",");
            }
        }
        strReturn = builder.toString();
        if (strReturn.length() > 2 && strReturn.contains(",") && strReturn.lastIndexOf(",") == strReturn.length() - 1) {
            strReturn = strReturn.substring(0, strReturn.length() - 1).trim();
        } else {
            strReturn = strReturn.trim();
        }

        return strReturn;
    }
    
    /**
     * Uses the same test as getValidItems, so the result equals getValidItems().size().
     */
    public int countValid()  {
        int iCount = 0;
        if (hasOnetData()) {
            for (OnetData od : this.onetData) {
                if (od != null && od.isValid()) {
                    iCount++;
                }
            }
        }

        return iCount;
    }
    //endregion

    //region setters
    public void setOnetData(ArrayList<OnetData> onetData) {
        this.onetData = onetData;
    }
    //endregion

}
