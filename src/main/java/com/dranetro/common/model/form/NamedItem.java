/*
 * Base row model with one mutable name; the no-argument constructor leaves the name null.
 */
package com.dranetro.common.model.form;

/**
 * One row of the mobile apply list. MobileApplyAdapter picks the row layout from the subclass, so
 * the subclasses extend this class directly and never each other.
 */
public class NamedItem {

    /**
     * Null until set; subclasses read it through getName.
     */
    private String name = null;

    public NamedItem() {
    }

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
