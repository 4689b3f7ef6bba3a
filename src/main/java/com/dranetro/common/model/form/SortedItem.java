/*
 * Immutable row model for a cover letter that holds a group and a sort order carrying the letter's
 * id.
 */
package com.dranetro.common.model.form;

/**
 * A cover letter row. Group 0 is the create-new row; the sort order holds the letter's id, -1
 * when there is none.
 */
public class SortedItem extends NamedItem {

    private int groupId = 0;
    private int sortOrder = -1;

    /**
     * The short form passes -1, so a row made without an id has no letter behind it.
     */
    public SortedItem(String label, int groupId) {
        this(label, groupId, -1);
    }

    public SortedItem(String label, int groupId, int sortOrder) {
        super(label);
        this.groupId = groupId;
        this.sortOrder = sortOrder;
    }

    public String getLabel() {
        return getName();
    }

    public int getGroupId() {
        return groupId;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
