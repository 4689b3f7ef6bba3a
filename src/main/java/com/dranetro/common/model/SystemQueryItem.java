/*
 * Serializable wrapper around a list of SlideMenuItem records that is set only at construction and
 * returned by reference. The no-arg constructor leaves the list null.
 */
package com.dranetro.common.model;

import com.dranetro.common.model.menu.SlideMenuItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container for system query items
 *
 */
public class SystemQueryItem implements Serializable {

	private static final long serialVersionUID = -1243620457607944474L;
    private ArrayList<SlideMenuItem> records = null;

    public SystemQueryItem() {}

    public SystemQueryItem(ArrayList<SlideMenuItem> records) {

        this.records = records;
    }

    public ArrayList<SlideMenuItem> getRecords() {
        return records;
    }
}
