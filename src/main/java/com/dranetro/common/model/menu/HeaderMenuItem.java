/*
 * Menu entry carrying an OfficeHeader. It is built from a type alone, so the inherited title and
 * key start null; only the title can be set later.
 */
package com.dranetro.common.model.menu;

import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

public class HeaderMenuItem extends BaseMenuItem {

    private OfficeHeader header = null;

    public HeaderMenuItem(int type) {
        this.type = type;
    }

    public OfficeHeader getHeader() {
        return header;
    }

    public void setHeader(OfficeHeader header) {
        this.header = header;
    }
}
