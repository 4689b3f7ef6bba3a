/*
 * Row model for the submit button that carries one flag, which starts false.
 */
package com.dranetro.common.model.form;

/**
 * The submit row; selected once the apply form may be sent.
 */
public class SelectableItem extends NamedItem {

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
