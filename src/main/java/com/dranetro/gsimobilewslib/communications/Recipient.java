package com.dranetro.gsimobilewslib.communications;

/**
 * Data container for a message recipient, consisting of a user name and user ID.
 *
 */
public class Recipient {
    /** User ID for the recipient on the remote end-point */
    protected String recipientId     = null;
    /** Recipient name string */
    protected String recipientName   = null;

    /**
     * Assigns the recipient identifier string to this recipient object.
     *
     * @param recipientId String
     */
    public void setRecipientId(String recipientId) { this.recipientId = recipientId; }
    /**
     * Returns the recipient as a Json string.
     *
     * @return String
     */
    public String toJson() { return "{" + "\"" + "RecipientName" + "\":" + "\"" + this.recipientName + "\"" + "," + "\"" + "RecipientID" + "\":" + "\"" + this.recipientId + "\"" + "}"; }
    /**
     * Assigns the recipient name string to this recipient object.
     *
     * @param recipientName String
     */
    public void setRecipientName(String recipientName) { this.recipientName = recipientName; }
    /**
     * Returns the recipient user identifier.
     *
     * @return String
     */
    public String getRecipientId() { return this.recipientId; }
    /**
     * Returns the recipient name.
     *
     * @return String
     */
    public String getRecipientName() { return this.recipientName; }
    /**
     * Standard object utility method for displaying the properties of the object as a string. This is a method
     * used for debugging information rather than a way to output the properties of an object.
     *
     * @return String
     */
    @Override
    public String toString() {
        // Debug text only. Null fields print as null here, and the labels match the JSON keys
        // without being JSON.
        return getClass().getName() + "[" +
                "RecipientName=" + this.recipientName + "," +
                "RecipientID=" + this.recipientId +  "]";
    }
}
