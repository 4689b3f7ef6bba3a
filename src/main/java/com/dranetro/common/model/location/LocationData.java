/*
 * Location list entry that reuses DetailData's key, data and master key and records its source
 * list in the inherited type field.
 */
package com.dranetro.common.model.location;

import com.dranetro.common.model.DetailData;

/**
 * A state, city, county, zip or country entry of a location list; type is the list it comes from.
 */
public class LocationData extends DetailData {

    private static final long serialVersionUID = 232978039401L;

    public LocationData(String key, String data, String masterKey, int type) {
        super(key, data, masterKey);
        this.type = type;
    }
}
