/*
 * Row model that pairs a value with its key; the constructor fixes both, and the inherited name
 * stays null.
 */
package com.dranetro.common.model.form;

/**
 * A chosen value under its key, e.g. the resume's name under "Resume".
 */
public class KeyValueItem extends NamedItem {

    private String value = null;
    private String key = null;

    public KeyValueItem(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
