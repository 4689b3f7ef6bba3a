/*
 * Serializable wrapper around a list of VosJobSearchHeader entries, stored and returned by
 * reference without copying. The list stays null until the constructor or the setter supplies one.
 */
package com.dranetro.common.model;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemServicesItem implements Serializable {

	private static final long serialVersionUID = -1262404334354704794L;
	private ArrayList<VosJobSearchHeader> headers = null;

    public SystemServicesItem() { }
    
    public SystemServicesItem(ArrayList<VosJobSearchHeader> headers) {

        this.headers = headers;
    }

    public ArrayList<VosJobSearchHeader> getHeaders() { return headers; }

    public void setHeaders(ArrayList<VosJobSearchHeader> headers) {

        this.headers = headers;
    }
    
}
