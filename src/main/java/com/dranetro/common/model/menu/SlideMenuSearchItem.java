/*
 * Slide-menu entry wrapping a job search request, a visibility flag and a nullable result count.
 * SlideMenuList reads this request's SOC group and onet code lists to choose a title for the
 * entry.
 */
package com.dranetro.common.model.menu;

import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

public class SlideMenuSearchItem extends SlideMenuItem {
    private static final long serialVersionUID = -1231230457446704794L;

    private VosJobSearchRequest vos;
    private boolean bVisible = true;
    private Integer intCount;

    public SlideMenuSearchItem() {
        super();
    }

    /**
     * A null count is stored as 0, while the no-argument form leaves the count null. Both forms
     * start visible, with info true and empty content.
     */
    public SlideMenuSearchItem(VosJobSearchRequest vos, Integer iCount) {
        setSearch(vos);
        setCount(iCount != null? iCount.intValue() : 0);
    }

    public Integer getCount() {
        return intCount;
    }

    public VosJobSearchRequest getSearch() {
        return vos;
    }

    public boolean getVisibility() {
        return bVisible;
    }

    public void setCount(Integer intCount) {
        this.intCount = intCount;
    }

    public void setSearch(VosJobSearchRequest vos) {
        this.vos = vos;
    }

    public void setVisibility(boolean bVisible) {
        this.bVisible = bVisible;
    }
}
