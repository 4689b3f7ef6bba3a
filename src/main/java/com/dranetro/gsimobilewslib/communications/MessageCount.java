/*
 * Holds a single count of new messages, 0 until set, and prints it through toString for logging.
 */
package com.dranetro.gsimobilewslib.communications;

public class MessageCount {
    private int newMessagesCount = 0;

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    @Override
    public String toString() {
        // The output has the form ClassName[newMessagesCount=N].
        return getClass().getName() + "[newMessagesCount=" + this.newMessagesCount + "]";
    }
}
