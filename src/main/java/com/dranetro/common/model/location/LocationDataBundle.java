/*
 * A DetailDataBundle tagged with a location list type; toString prints that type and the inherited
 * key-value data.
 */
package com.dranetro.common.model.location;

import com.dranetro.common.model.DetailDataBundle;

public class LocationDataBundle extends DetailDataBundle {

    private static final long serialVersionUID = -1262430457604470575L;

    public LocationDataBundle(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[type=" + this.type + ", data=" + this.keyValueData + "]";
    }
}
