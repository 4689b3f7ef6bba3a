/*
 * Detail record pairing a code in key with a title in data. It adds two flags, one marking the
 * record as a filter resource and one marking an 'all' entry.
 */
package com.dranetro.common.model.occupation;

import com.dranetro.common.model.DetailData;

public class SocData extends DetailData {
    //region fields
    private static final long serialVersionUID = 232950612301L;

    /**
     * Both flags are transient: Java serialization leaves them out, and they read back as false.
     */
    private transient boolean filterResource = false;
    private transient boolean all = false;
    //endregion

    //region constructor(s)
    public SocData() {
        super();
    }

    public SocData(String strSoc, String strSocTitle) {
        super();

        this.key = strSoc;
        this.data = strSocTitle;
    }

    /**
     * Sets the same key and data as the two-argument form, plus the all flag. The filter-resource
     * flag stays false until setAsFilterResource is called.
     */
    public SocData(String strSoc, String strSocTitle, boolean bAll) {
        super();

        this.key = strSoc;
        this.data = strSocTitle;
        this.all = bAll;
    }
    //endregion

    //region getters
    public boolean isAll() {
        return this.all;
    }

    public boolean isFilterResource() {
        return this.filterResource;
    }
    //endregion

    //region setters
    public void setAll(boolean bAll) {
        this.all = bAll;
    }

    public void setAsFilterResource(boolean bFilterResource) {
        this.filterResource = bFilterResource;
    }
    //endregion

    //region inherited
    @Override
    public String toString() {
        return getClass().getName() + "[strData=" + this.data + ", strKey=" + this.key
                + ", bUseAsFilterResource=" + this.filterResource + ", bAllSocs=" + this.all + "]";
    }
    //endregion
}
