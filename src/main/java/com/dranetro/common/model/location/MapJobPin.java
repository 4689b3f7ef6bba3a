/*
 * Holds a key string and the list of job headers for one map point. Both start null and are
 * replaced whole by their setters.
 */
package com.dranetro.common.model.location;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The jobs that share one map position; the key is "latitude,longitude".
 */
public class MapJobPin implements Serializable {

    private static final long serialVersionUID = 232978039403L;

    private String key = null;
    private ArrayList<VosJobSearchHeader> jobs = null;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<VosJobSearchHeader> getJobs() {
        return jobs;
    }

    /**
     * The list is stored as given, so later edits by the caller show through getJobs.
     */
    public void setJobs(ArrayList<VosJobSearchHeader> jobs) {
        this.jobs = jobs;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[key=" + key + ", jobs=" + jobs + "]";
    }
}
