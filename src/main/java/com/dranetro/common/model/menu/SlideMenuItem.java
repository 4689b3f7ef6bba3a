/*
 * Serializable slide-menu entry holding custom content text and an info flag. Subclasses add
 * search or map-pin data on top.
 */
package com.dranetro.common.model.menu;

import java.io.Serializable;

public class SlideMenuItem implements Serializable {
    private static final long serialVersionUID = -1262434075446704794L;

    private String customContent = "";
    private boolean info = true;

    public SlideMenuItem() {
        customContent = "";
    }

    /**
     * Unlike the no-argument constructor, which leaves info true, this form marks the entry as not
     * info.
     */
    public SlideMenuItem(String customContent) {
        this.customContent = customContent;
        this.info = false;
    }

    public SlideMenuItem(String customContent, boolean info) {
        this.customContent = customContent;
        this.info = info;
    }

    public String getCustomContent() {
        return customContent;
    }

    public boolean isInfo() {
        return info;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }
}
