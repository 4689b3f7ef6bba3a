/*
 * Slide-menu entry describing a map pin: a visibility flag, an integer rid, an industry group and
 * a description, each with a plain getter and setter. It goes through the no-argument parent
 * constructor, so its custom content starts empty and its info flag true. The pin itself starts
 * hidden, with rid 0 and empty text fields.
 */
package com.dranetro.common.model.menu;

public class SlideMenuMapPinItem extends SlideMenuItem {
    private static final long serialVersionUID = -1262430457116704794L;

    private boolean visibility = false;
    private int rid = 0;
    private String industryGroup = "";
    private String description = "";

    public SlideMenuMapPinItem() {
        super();
    }

    public String getDescription() {
        return description;
    }

    public String getIndustryGroup() {
        return industryGroup;
    }

    public int getRID() {
        return rid;
    }

    public boolean getVisibility() {
        return visibility;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndustryGroup(String industryGroup) {
        this.industryGroup = industryGroup;
    }

    public void setRID(int rid) {
        this.rid = rid;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
