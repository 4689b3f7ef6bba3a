/*
 * Builds a DetailData from date, key and data strings, then stores an integer type alongside them.
 */
package com.dranetro.common.model.storage;

import com.dranetro.common.model.DetailData;

public class DetailTimeData extends DetailData {

    private static final long serialVersionUID = 324534645601L;

    public DetailTimeData(String strDate, String strKey, String strData, int type) {
        super(strDate, strKey, strData);
        this.type = type;
    }
}
