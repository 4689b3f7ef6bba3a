/*
 * Detail bundle tagged with an integer type fixed at construction. toString reports that type
 * together with the inherited key-value data.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.DetailDataBundle;

public class SocDataBundle extends DetailDataBundle {
    //region fields
    private static final long serialVersionUID = -1262430457604470574L;
    //endregion

    //region constructor(s)
    public SocDataBundle(int type) {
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
