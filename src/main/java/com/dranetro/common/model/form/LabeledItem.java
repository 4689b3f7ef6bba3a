/*
 * Row model that pairs a value with a title; the constructor sets both once, and the inherited
 * name is left null.
 */
package com.dranetro.common.model.form;

/**
 * A chosen value under its title, e.g. the cover letter's name under "Cover letter".
 */
public class LabeledItem extends NamedItem {

    private String value = null;
    private String title = null;

    public LabeledItem(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
