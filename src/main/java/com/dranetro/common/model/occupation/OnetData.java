/*
 * Occupation record with a SOC group, its description and a default flag, besides the inherited
 * key and data. All shorter constructors chain down to the four-argument one, filling missing text
 * with empty strings. The code argument goes to key and the title argument to data. Validity needs
 * the SOC group, key and data all non-blank, so an object built without a SOC group is never
 * valid.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.DetailData;

public class OnetData extends DetailData implements Comparable<OnetData> {
    //region fields
    private static final long serialVersionUID = 232971082301L;

    private String socGroup = null;
    private String socGroupDescription = null;
    private boolean defaultValue = false;
    //endregion

    //region constructor(s)
    public OnetData() {
        this("", "", "");
    }

    public OnetData(String strOnetCode, String strOnetTitle) {
        this("", strOnetCode, strOnetTitle);
    }

    public OnetData(String strSocGroup, String strOnetCode, String strOnetTitle) {
        this(strSocGroup, strOnetCode, strOnetTitle, "");
    }

    public OnetData(String strSocGroup, String strOnetCode, String strOnetTitle, String strSocGroupDescription) {
        this.socGroup = strSocGroup;
        this.key = strOnetCode;
        this.data = strOnetTitle;
        this.socGroupDescription = strSocGroupDescription;
    }
    //endregion

    // Sort values by onet title: alphabetical order.
    @Override
    public int compareTo(OnetData another) {
        // Compares the key fields with String.compareTo, so order is case-sensitive, by UTF-16
        // code unit. A null argument counts as the empty string and sorts before any non-empty
        // key. A null key on this object throws NullPointerException.
        return this.key.compareTo(((another != null)? another.key: ""));
    }

    //region getters
    public String getSocGroup() {
        return this.socGroup;
    }

    public String getSocGroupDescription() {
        return this.socGroupDescription;
    }

    public boolean isDefault() {
        return this.defaultValue;
    }

    @Override
    public boolean isNotValid() {
        // Exact negation of isValid below, checking the same three fields.
        return this.socGroup == null || "".equals(this.socGroup.trim())
                || this.data == null || "".equals(this.data.trim())
                || this.key == null || "".equals(this.key.trim());
    }

    @Override
    public boolean isValid() {
        return this.socGroup != null && !"".equals(this.socGroup.trim())
                && this.data != null && !"".equals(this.data.trim())
                && this.key != null && !"".equals(this.key.trim());
    }
    //endregion

    //region setters
    public void setDefault(boolean bDefault) {
        this.defaultValue = bDefault;
    }
    //endregion

    //region inherited
    @Override
    public String toString() {
        return getClass().getName() + "[strData=" + this.data + ", strKey=" + this.key
                + ", strSetKey=" + this.masterKey + ", bSelected=" + this.selected
                + ", strSocGroup=" + this.socGroup + ", strSocGroupDescription=" + this.socGroupDescription + ", bDefault=" + this.defaultValue + "]";
    }
    //endregion
}
