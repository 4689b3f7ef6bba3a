/*
 * Detail record that adds a branch name and an integer type to the inherited key and data fields.
 * Validity here demands a non-blank branch name as well as non-blank data and key. updateCriteria
 * replaces all three in one call.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.DetailData;

public class MocData extends DetailData {

    private static final long serialVersionUID = 232978032101L;
    private String branchName = null;
    private int mocType = 0;

    public MocData() {
    }

    /**
     * Delegates with an empty branch, so the object stays invalid until a branch name is set.
     */
    public MocData(int type) {
        this(type, "");
    }

    public MocData(int type, String branch) {
        this.branchName = branch;
        this.mocType = type;
    }

    public String getBranchName() {
        return branchName;
    }

    public boolean hasBranchName() {
        return this.branchName != null && !"".equals(this.branchName.trim());
    }

    @Override
    public boolean isNotValid() {
        return this.branchName == null || "".equals(this.branchName.trim())
                || this.data == null || "".equals(this.data.trim())
                || this.key == null || "".equals(this.key.trim());
    }

    /**
     * isValid is the exact negation of isNotValid above; the two must be kept in step when the
     * rule changes.
     */
    @Override
    public boolean isValid() {
        return this.branchName != null && !"".equals(this.branchName.trim())
                && this.data != null && !"".equals(this.data.trim())
                && this.key != null && !"".equals(this.key.trim());
    }

    public void setBranchName(String branch) {
        this.branchName = branch;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[onetCode=" + this.data + ", onetTitle=" + this.key
                + ", type=" + mocType + ", bSelected=" + this.selected + ", strBranchName=" + this.branchName + "]";
    }

    /**
     * The title goes into key and the code into data, matching the labels toString prints.
     */
    public void updateCriteria(String onetTitle, String onetCode, String branch) {
        this.key = onetTitle;
        this.data = onetCode;
        this.branchName = branch;
    }
}
