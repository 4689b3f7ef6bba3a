/*
 * Immutable pair of a geocoded Address, which may be null, and the index of the slot it fills;
 * toString prints both.
 */
package com.dranetro.common.model.location;

import android.location.Address;

/**
 * A reverse-geocoded address with the index of the location it fills: 4 the current location, 6
 * the search location.
 */
public class AddressResult {

    private final Address address;
    /**
     * Any int is accepted; the constructor does not check it against 4 or 6.
     */
    private final int index;

    public AddressResult(Address address, int index) {
        this.address = address;
        this.index = index;
    }

    public Address getAddress() {
        return address;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[index=" + index + ", address=" + address + "]";
    }
}
