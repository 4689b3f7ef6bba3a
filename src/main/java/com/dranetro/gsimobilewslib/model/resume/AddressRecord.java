/*
 * Extends Address2 with a display flag, clears the inherited city, state and zip in its
 * constructor, and prints those fields plus the inherited edited and created flags in toString.
 */
package com.dranetro.gsimobilewslib.model.resume;

import com.dranetro.gsimobilewslib.model.Address2;

public class AddressRecord extends Address2 {

    protected boolean display = false;

    public AddressRecord() {
        super();
        // Whatever the superclass constructor left in city, state and zip, a new record starts
        // with all three null.
        city = null;
        state = null;
        zip = null;
    }


    public void setDisplay(boolean _display) {
        display = _display;
    }

    public boolean getDisplay() {
        return display;
    }

    @Override
    public String toString() {
        StringBuilder retstr = new StringBuilder();
        retstr.append(this.getClass().getName())
                .append("[bDisplay=").append(display)
                .append(",strCity=").append(city)
                .append(",strState=").append(state)
                .append(",strZip=").append(zip)
        .append(",bEdited=").append(edited)
        .append(",bCreated=").append(created)
                .append("]");
        return retstr.toString();
    }
}
