/*
 * Immutable holder of two strings, set once by the constructor and read by the getters; either
 * string may be null.
 */
package com.dranetro.common.model.location;

/**
 * Two strings, such as a state code and the state's name.
 */
public class Pair {

    private final String first;
    private final String second;

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
