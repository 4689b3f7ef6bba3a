/*
 * Holds string callbacks: a consumer, a listener that extends it, and one for whole, filtered or
 * indexed string arrays.
 */
package com.dranetro.common.listeners;

public class StringListeners {
    public interface StringConsumer
    {
        void consumeString(String consumed);
    }

    /**
     * Because it extends StringConsumer, implementers must provide both consumeString and
     * deliverString.
     */
    public interface StringListener extends StringConsumer
    {
        void deliverString(String newString);
    }

    public interface StringArrayListener
    {
        void deliverStringArray(String[] newStringArray);
        void deliverFilteredStrings(String[] filteredStringArray);
        void deliverIndexedString(int index, String newString);
    }
}
