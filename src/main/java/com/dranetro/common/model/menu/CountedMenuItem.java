/*
 * Extends the base menu entry with a running count and an array of codes. addCount adds to the
 * current count, while setCount replaces it outright.
 */
package com.dranetro.common.model.menu;

public class CountedMenuItem extends BaseMenuItem {
    private int count = 0;
    private String[] codes = null;

    public CountedMenuItem(String title, String key, int type) {
        super(title, key, type);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The caller's array is stored by reference, so later changes to it show through getCodes.
     */
    public void setCodes(String[] codes) {
        this.codes = codes;
    }

    public void addCount(int count) {
        this.count += count;
    }

    public String[] getCodes() {
        return codes;
    }
}
