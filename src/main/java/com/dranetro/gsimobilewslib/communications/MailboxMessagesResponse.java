/*
 * Holds the result of a mailbox query: the request that produced it, a list of DetailMessage
 * entries, a list of JobRecipient mailboxes and a message type code. Callers fill it through the
 * setters and read back the two lists, and toString adds the fields inherited from BaseResponse
 * for logging.
 */
package com.dranetro.gsimobilewslib.communications;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

import java.util.ArrayList;

public class MailboxMessagesResponse extends BaseResponse {

    /**
     * Written only by setRequest and read only by toString, since no getter returns it.
     */
    private VosUserConnectionRequest request    = null;
    private ArrayList<DetailMessage> messages   = null;
    private ArrayList<JobRecipient> mailboxes   = null;
    /**
     * Stays -1 until setMessageType assigns a value.
     */
    private int messageType                     = -1;

    public int getMessageType() { return this.messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }

    public void setRequest(VosUserConnectionRequest request) {
        this.request = request;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getMailboxes; setMessages behaves the same way.
     */
    public void setMailboxes(ArrayList<JobRecipient> mailboxes) {
        this.mailboxes = mailboxes;
    }

    public ArrayList<JobRecipient> getMailboxes() {
        return mailboxes;
    }

    public void setMessages(ArrayList<DetailMessage> messages) {
        this.messages = messages;
    }

    public ArrayList<DetailMessage> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "request=" + request + "," +
                "messageType=" + messageType + "," +
                "mailboxes=" + mailboxes + "," +
                "messages=" + messages + "," +
                "baseHttpResponse=" + this.httpResponse + "," +
                "geoCoordinates=" + this.userLatLng + "," +
                "ksMessage=" + this.ksMessage + "," +
                "applicationKilled=" + this.applicationKilled + "]";
    }
}
