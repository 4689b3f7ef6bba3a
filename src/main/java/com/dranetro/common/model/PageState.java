/*
 * Holds a page's title, subtitle, current page number, page count and whether more pages follow.
 * The no-argument form starts with no title or subtitle, page 0 of 0, and hasMore true. Subclasses
 * such as ExtendedPageState set these values through the setters.
 */
package com.dranetro.common.model;

public class PageState {
    private String title = null;
    private String subtitle = null;
    private int pageNumber = 0;
    private int pageCount = 0;
    private boolean hasMore = true;

    public PageState() {
        this(0, true, 0, null, null);
    }

    /**
     * The argument order is count, more-flag, number, title, subtitle, which differs from the
     * field order. Callers must pass pageCount before pageNumber.
     */
    public PageState(int pageCount, boolean hasMore, int pageNumber, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
        this.hasMore = hasMore;
    }

    public String getTitle() {
        return title;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
