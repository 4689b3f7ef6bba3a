package com.dranetro.gsimobilewslib.communications;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Mailbox message built from the server's JSON. The body field is inherited from MessageBase.
 */
public class DetailMessage extends MessageBase implements Serializable {

    /**
     * Changing this makes previously serialized instances unreadable. MessageBase is not
     * Serializable, so messageBody is not written and comes back null after Java deserialization.
     */
    private static final long serialVersionUID = 149219110;
    /** Internal message identifier integer on remote end-point */
    private int messageId            = 0;
    /** Name of user who sent the message */
    private String fromName          = null;
    /** Message subject string */
    private String subject           = null;
    /** Boolean value representing whether or not the message has been previously read */
    private boolean readFlag         = false;
    /** String date/time valude representing when the message was sent or received */
    private String messageDate       = null;
    /** Flag to indicate whether or not the message is eligable to respond to */
    private boolean canReply         = false;

    /**
     * Static factory method to assemble a DetailMessage object initialized with
     * the data provided in the JSON String object.
     *
     * @param jsonInput String
     * @return DetailMessage
     */
    public static DetailMessage parse(String jsonInput)
    {
        DetailMessage message  = new DetailMessage();
        // Null or empty input returns a message with all defaults: id 0, both flags false and all
        // strings null.
        if (jsonInput != null) {
            boolean empty = "".equals(jsonInput);
            try {
                if (!empty) {
                    String strFromMessage = jsonInput;
                    // Malformed JSON throws here, before any setter runs, so the message keeps its
                    // defaults.
                    JSONObject jsonMessage = new JSONObject(strFromMessage);
                    // org.json returns JSONObject.NULL rather than Java null for a JSON null. The
                    // instanceof check is what rejects it, along with any other non-boolean value.
                    if (jsonMessage.has("CanReply") && jsonMessage.get("CanReply") != null && jsonMessage.get("CanReply") instanceof Boolean) {
                        message.setCanReply(jsonMessage.getBoolean("CanReply"));
                    } else { message.setCanReply(false); }
                    if (jsonMessage.has("ReadFlag") && jsonMessage.get("ReadFlag") != null && jsonMessage.get("ReadFlag") instanceof Boolean) {
                        message.setReadFlag(jsonMessage.getBoolean("ReadFlag"));
                    } else { message.setReadFlag(false); }
                    // A MessageID that is not an Integer, such as "12" sent as a string, leaves
                    // the id at 0. Unlike the other fields there is no else branch.
                    if (jsonMessage.has("MessageID") && jsonMessage.get("MessageID") != null && jsonMessage.get("MessageID") instanceof Integer) {
                        message.setMessageId(jsonMessage.getInt("MessageID"));
                    }
                    if (jsonMessage.has("FromName") && jsonMessage.get("FromName") != null && jsonMessage.get("FromName") instanceof String) {
                        message.setFromName(jsonMessage.getString("FromName"));
                    } else { message.setFromName(""); }
                    if (jsonMessage.has("Subject") && jsonMessage.get("Subject") != null && jsonMessage.get("Subject") instanceof String) {
                        message.setSubject(jsonMessage.getString("Subject"));
                    } else { message.setSubject(""); }
                    if (jsonMessage.has("MessageDate") && jsonMessage.get("MessageDate") != null && jsonMessage.get("MessageDate") instanceof String) {
                        message.setMessageDate(jsonMessage.getString("MessageDate"));
                    } else { message.setMessageDate(""); }
                    if (jsonMessage.has("MessageBody") && jsonMessage.get("MessageBody") != null && jsonMessage.get("MessageBody") instanceof String) {
                        message.setMessageBody(jsonMessage.getString("MessageBody"));
                    } else { message.setMessageBody(""); }
                }
            } catch (Exception ex) { ex.printStackTrace(); }
        }
        return message;
    }

    /**
     * Creates a copy of this message.
     *
     * @return DetailMessage
     */
    public DetailMessage copy()
    {
        // All seven fields are copied, including the inherited body. The String references are
        // shared between the two messages.
        DetailMessage message = new DetailMessage();
        message.setMessageId(this.messageId);
        message.setFromName(this.fromName);
        message.setReadFlag(this.readFlag);
        message.setMessageBody(this.messageBody);
        message.setMessageDate(this.messageDate);
        message.setSubject(this.subject);
        message.setCanReply(this.canReply);
        return message;
    }

    /**
     * Indicates whether or not this message is eligable to reply to.
     *
     * @return boolean
     */
    @SuppressWarnings("unused")
    public boolean getCanReply() { return this.canReply; }

    /**
     * Returns the message's sender name.
     *
     * @return String
     */
    public String getFromName() { return this.fromName; }

    /**
     * Returns the date/time the message was sent or received.
     *
     * @return String
     */
    public String getMessageDate() { return this.messageDate; }

    /**
     * returns the internal message identifier for this message.
     *
     * @return int
     */
    public int getMessageId() { return this.messageId; }

    /**
     * Indicates whether or not the message has been read previously.
     *
     * @return boolean
     */
    public boolean getReadFlag() { return this.readFlag; }

    /**
     * Returns the message subject line string.
     *
     * @return String
     */
    public String getSubject() { return this.subject; }
    /**
     * Sets the canReply boolean value for this message.
     *
     * @param canReply boolean
     */
    public void setCanReply(boolean canReply) { this.canReply = canReply; }
    /**
     * Sets the message sender name.
     *
     * @param fromName String
     */
    public void setFromName(String fromName) { this.fromName = fromName; }
    /**
     * Sets the date/time string for the message.
     *
     * @param messageDate String
     */
    public void setMessageDate(String messageDate) { this.messageDate = messageDate; }
    /**
     * Assigns the unique identifier for this message.
     *
     * @param messageId int
     */
    public void setMessageId(int messageId) { this.messageId = messageId; }
    /**
     * Assigns the boolean read flag value for the message.
     *
     * @param readFlag boolean
     */
    public void setReadFlag(boolean readFlag) { this.readFlag = readFlag; }
    /**
     * Assigns the subject line string to the message.
     *
     * @param subject String
     */
    public void setSubject(String subject) { this.subject = subject; }
    /**
     * Returns the object as a Json string.
     *
     * @return String
     */
    public String toJson()
    {
        // Uses the same seven keys that parse reads. Booleans and the id are written unquoted and
        // the text fields quoted.
        return  "{" +
                "\"" + "MessageID" + "\":" + this.messageId + "," +
                "\"" + "FromName" + "\":" + JSONObject.quote(this.fromName) + "," +
                "\"" + "Subject" + "\":" + JSONObject.quote(this.subject) + "," +
                "\"" + "ReadFlag" + "\":" + this.readFlag + "," +
                "\"" + "MessageDate" + "\":" + JSONObject.quote(this.messageDate) + "," +
                "\"" + "MessageBody" + "\":" + JSONObject.quote(this.messageBody) + "," +
                "\"" + "CanReply" + "\":" + this.canReply +
                "}";
    }
    /**
     * Returns a string representation of the object.
     *
     * @return String
     */
    @Override
    public String toString()
    {
        // Debug output only. Its labels differ from the JSON keys, so it cannot be fed back to
        // parse.
        return  getClass().getName() + "[" +
                "messageID=" + this.messageId + "," +
                "strFromName=" + this.fromName + "," +
                "strSubject=" + this.subject + "," +
                "bReadFlag=" + this.readFlag + "," +
                "strMessageDate=" + this.messageDate + "," +
                "strMessageBody=" + this.messageBody + "," +
                "bCanReply=" + this.canReply + "]";
    }
}
