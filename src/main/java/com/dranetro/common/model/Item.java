/*
 * Plain list entry with an id, a name, a code, a detail, a selection flag and a sort position. It
 * is filled through the constructor and the setters. The no-argument form starts with id 0, an
 * empty name and sort order 0, while code and detail stay null.
 */
package com.dranetro.common.model;

public class Item {
    private int itemId;
    private String name = null;
    private String code = null;
    private String detail = null;
    private boolean selected = false;
    private int sortOrder = 0;

    public Item() {
        this(0, "", 0);
    }

    public Item(int itemId, String name, int sortOrder) {
        this.itemId = itemId;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
