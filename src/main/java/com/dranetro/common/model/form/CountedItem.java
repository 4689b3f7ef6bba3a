/*
 * Row model for a disclaimer checkbox that holds its label, its question number and its checked
 * state.
 */
package com.dranetro.common.model.form;

/**
 * A disclaimer the user must accept. The count is the number of the question it answers; the
 * item stays inactive until the user checks it.
 */
public class CountedItem extends NamedItem {

    private int count = 0;
    private boolean active = false;

    public CountedItem(String label, int count) {
        super(label);
        this.count = count;
    }

    public String getLabel() {
        return getName();
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same value as getCount, since both read the one count field.
     */
    public int getQuestionNumber() {
        return count;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Starts false; the caller sets it when the box is checked.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
