/*
 * Detail bundle tagged with an integer type fixed at construction. toString reports that type
 * together with the inherited key-value data.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.DetailDataBundle;

public class OnetDataBundle extends DetailDataBundle {
    //region fields
    private static final long serialVersionUID = -1262430453739401L;
    //endregion

    //region constructor(s)
    public OnetDataBundle(int type) {
        this.type = type;
    }
    //endregion

    //region inherited
    @Override
    public String toString() {
        return getClass().getName() + "[type=" + this.type + ", data=" + this.keyValueData + "]";
    }
    //endregion
}
