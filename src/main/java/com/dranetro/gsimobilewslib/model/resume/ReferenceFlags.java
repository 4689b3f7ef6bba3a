/*
 * Holds seven independent yes/no markers for a reference on top of EditableRecord, each with a
 * plain setter and a get-prefixed getter.
 */
package com.dranetro.gsimobilewslib.model.resume;

import com.dranetro.gsimobilewslib.model.EditableRecord;

public class ReferenceFlags extends EditableRecord {
    /**
     * All seven flags start false as Java's default for unassigned boolean fields, and nothing
     * here ties one flag to another, so any combination, such as approved and disputed together,
     * can be stored.
     */
    protected boolean verified;
    protected boolean contacted;
    protected boolean responded;
    protected boolean approved;
    protected boolean disputed;
    protected boolean flagged;
    protected boolean selected;

    /**
     * Each setter only assigns its own field; none of them touches state inherited from
     * EditableRecord.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setContacted(boolean contacted) {
        this.contacted = contacted;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setResponded(boolean responded) {
        this.responded = responded;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setDisputed(boolean disputed) {
        this.disputed = disputed;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean getVerified() {
        return verified;
    }

    public boolean getContacted() {
        return contacted;
    }

    public boolean getResponded() {
        return responded;
    }

    public boolean getApproved() {
        return approved;
    }

    public boolean getDisputed() {
        return disputed;
    }

    public boolean getFlagged() {
        return flagged;
    }
}
