/*
 * Immutable row model for a resume. The constructor fixes the shown text, the listing key, the
 * resume id and the page size.
 */
package com.dranetro.common.model.form;

/**
 * A resume row: the query is the text shown, the name the key it was listed under, the offset the
 * resume's id. A page size of 0 hides the Use button.
 */
public class SearchPage extends NamedItem {

    private String query = null;
    private int offset = 0;
    private int pageSize = 0;

    /**
     * The key is stored as the inherited name.
     */
    public SearchPage(String query, String key, int offset, int pageSize) {
        super(key);
        this.query = query;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    public String getQuery() {
        return query;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }
}
