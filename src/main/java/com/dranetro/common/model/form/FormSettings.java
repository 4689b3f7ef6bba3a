/*
 * Row model for an apply method. It holds display strings, an applied flag and an ordering
 * priority, and every field changes only through its setter.
 */
package com.dranetro.common.model.form;

/**
 * One apply method: the name is its label, the title the date it was applied with, the hint its
 * long description. Enabled means the user has already applied this way.
 */
public class FormSettings extends NamedItem {

    /**
     * All strings start null and stay null until their setters run; getLabel reads the inherited
     * name.
     */
    private String title = null;
    private String hint = null;
    private String description = null;
    private boolean enabled = false;
    private int priority = 0;

    public String getLabel() {
        return getName();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts false, so a method counts as not yet applied until this is set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A plain int with no range check; it starts at 0.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
