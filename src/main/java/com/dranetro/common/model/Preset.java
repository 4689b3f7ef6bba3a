/*
 * Describes a named, labelled preset with a version and an active flag. copy builds a new Preset
 * with every field carried over. Since all the reference fields are Strings, changes to the copy
 * through its setters never affect the original.
 */
package com.dranetro.common.model;

public class Preset {
    private int version = 0;
    private String name = null;
    private String label = null;
    private String description = null;
    private boolean active = false;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getVersion() {
        return version;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Preset copy() {
        Preset preset = new Preset();
        preset.setVersion(version);
        preset.setName(name);
        preset.setActive(this.active);
        preset.setLabel(this.label);
        preset.setDescription(this.description);
        return preset;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
