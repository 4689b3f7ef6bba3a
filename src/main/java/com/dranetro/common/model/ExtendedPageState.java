/*
 * Extends PageState with a filter text and a sort order string. The constructor sets the title to
 * an empty string and starts at page 0. The no-argument form gives empty filter and sort, no
 * further pages, and a page count of 0.
 */
package com.dranetro.common.model;

public class ExtendedPageState extends PageState {
    private String filterText = null;
    private String sortOrder = null;

    public ExtendedPageState() {
        // Passes hasMore as false, although PageState's own default is true.
        this("", "", false, 0);
    }

    public ExtendedPageState(String filterText, String sortOrder, boolean hasMore, int pageCount) {
        setTitle("");
        setSubtitle(null);
        setPageNumber(0);
        setHasMore(hasMore);
        setPageCount(pageCount);
        this.filterText = filterText;
        this.sortOrder = sortOrder;
    }

    public String getFilterText() {
        return filterText;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
