/*
 * Pairs an item position with a checked flag. Both are fixed at construction and read through
 * getters.
 */
package com.dranetro.common.model;

import android.view.View;

public class PositionedView {
    private View view = null;
    private boolean checked = false;
    private int position = -1;

    public PositionedView(int position, boolean checked) {
        this.checked = checked;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }
}
