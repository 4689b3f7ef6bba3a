package com.dranetro.gsimobilewslib.communications;

/**
 * Data container for a message recipient, consisting of a user name, user ID and a job ID.
 *
 */
public class JobRecipient extends Recipient {
    /** Internal unique identifier for the job recipient */
    private int jobId              = 0;
    /** Job title or job description */
    private String jobTitle        = null;

    /**
     * Assigns the internal job identifier.
     *
     * @param jobId int
     */
    public void setJobId(int jobId) { this.jobId = jobId; }
    /**
     * Assigns the job title for this recipient.
     *
     * @param jobTitle String
     */
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    /**
     * Getter to return the internal job identifier.
     *
     * @return int
     */
    public int getJobId() { return this.jobId; }
    /**
     * Getter to return the job title.
     *
     * @return String
     */
    public String getJobTitle() { return this.jobTitle; }
    /**
     * Unlike Recipient.toJson, a null name, id or title is written as an empty string. JobId is an
     * unquoted number while RecipientID stays a quoted string. The key is spelled "JobId", not
     * "JobID".
     */
    @Override
    public String toJson()
    {
        return  "{" +
                "\"" + "RecipientName"+ "\":" + "\"" + (this.recipientName != null ? this.recipientName : "") + "\"" + "," +
                "\"" + "RecipientID" + "\":" + "\"" + (this.recipientId != null ? this.recipientId : "") + "\"" + "," +
                "\"" + "JobId" + "\":" + this.jobId + "," +
                "\"" + "JobTitle" + "\":" + "\"" + (this.jobTitle != null ? this.jobTitle : "") + "\"" +
                "}";
    }
    /**
     * Standard object utility method for displaying the properties of the object as a string. This is a method
     * used for debugging information rather than a way to output the properties of an object.
     *
     * @return String
     */
    @Override
    public String toString() {
        // Debug text only. Null fields print as null.
        return getClass().getName() + "[" +
                "RecipientName=" + this.recipientName + "," +
                "RecipientID=" + this.recipientId + "," +
                "JobId=" + this.jobId + "," +
                "JobTitle=" + this.jobTitle +  "]";
    }
}
