/*
 * Holds one resume section entry: a title, a node type code, a display order, and selected and
 * editable flags, all set in the constructor or through setters. ResumeData reads the label and
 * section code to write a section title or a display order into its template.
 */
package com.dranetro.common.model.resume;

public class ResumeNode {

    private transient String title = null;
    private transient int nodeType = 0;
    private transient int displayOrder = -1;
    private transient boolean selected = true;
    private transient boolean editable = true;

    public ResumeNode()  {
        // The no-argument form builds an unselected, editable node with an empty title, type 0 and
        // display order -1.
        this("", 0, -1, false, true);
    }

    /**
     * Node type 0 matches no case in ResumeData.addNode or setNodePosition, so those
     * calls leave the template unchanged for such nodes.
     */
    public ResumeNode(String title, int displayOrder) {
        this(title, 0, displayOrder, true, true);
    }

    /**
     * Only types 1 to 10 reach a template field through ResumeData, but the template's edited flag
     * is still set for any other type.
     */
    public ResumeNode(String title, int nodeType, int displayOrder, boolean selected, boolean editable) {
        this.title = title;
        this.nodeType = nodeType;
        this.displayOrder = displayOrder;
        this.selected = selected;
        this.editable = editable;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * isChecked reports the selected flag, and isEnabled reports the editable flag.
     */
    public boolean isChecked() {
        return selected;
    }

    public String getLabel() {
        return title;
    }

    public int getSectionCode() {
        return nodeType;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isEnabled() {
        return editable;
    }

    @Override
    public String toString() {
        // The output uses labels of its own, such as strNodeTitle for the title field.
        return (new StringBuilder(getClass().getName())).append("[strNodeTitle=").append(title).append(", nodeType=")
                .append(nodeType).append(", displayOrder=").append(displayOrder).append(", bSelected=")
                .append(selected).append(", bEditable=").append(editable).append("]")
                .toString();
    }

}
