/*
 * Holds a job count with the search key it belongs to, a date string and a found flag. The key
 * comes either from setSearchKey or from a search request through setKeyFromRequest. Equality and
 * hashing use the date, the key and the found flag but never the count, so two records for one
 * search on one date match whatever their counts.
 */
package com.dranetro.common.model.storage;

import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

/**
 * Holds a job count together with the key of the search it belongs to and a date.
 */
public class JobCount {

    private String key = null;
    private int count = 0;
    private String date = "no date";
    private boolean hasCount = true;

    public String getSearchKey() {
        return key;
    }

    public void setSearchKey(String key) {
        this.key = key;
    }

    /**
     * Prefers the request's own key when it is non-blank, else a key the request generates; a null
     * request, or two blank keys, leaves the current key unchanged.
     */
    public void setKeyFromRequest(VosJobSearchRequest request) {
        if (request != null) {
            if (request.getSearchKey() != null && !"".equals(request.getSearchKey().trim())) {
                key = request.getSearchKey();
            } else {
                String searchKey = request.generateSearchKey(true);
                if (searchKey != null && !"".equals(searchKey.trim())) {
                    key = searchKey;
                }
            }
        }
    }

    public void setFound(boolean hasCount) {
        this.hasCount = hasCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSearchDate() {
        return date;
    }

    @Override
    public boolean equals(Object object) {

        boolean test = false;
        if (object != null) {

            if (this == object) {
                test = true;
            } else if (getClass() == object.getClass()) {
                JobCount info = (JobCount) object;
                boolean test1 = (date == null) ? (info.date == null) : date.equals(info.date);
                boolean test2 = (key == null) ? (info.key == null) : key.equals(info.key);
                // Two distinct objects are equal only when both have found set to true, so a
                // record with found false equals nothing but itself.
                test = test1 && test2 && hasCount && info.hasCount;
            }
        }
        return test;
    }

    @Override
    public int hashCode() {
        // Example with found true and a null date and key: 961, then 31 × 962 = 29822, plus 0 for
        // the date, then 29822 × 31 + 0 = 924482.
        int hash = 31 * 31;
        hash = 31 * ((hasCount ? 1 : 0) + hash);

        hash = ((date != null) ? date.hashCode() : 0) + hash;
        hash = hash * 31 + ((key != null) ? key.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[count=" + count + "date=" + date + ",hasCount=" + hasCount + ",key" + key + "]";
    }
}
