package com.dranetro.gsimobilewslib.communications;

public class MessageBase {
    /** This is a message body string */
    protected String messageBody     = null;

    public String getMessageBody() { return this.messageBody; }

    public void setMessageBody(String messageBody) { this.messageBody = messageBody; }
}
