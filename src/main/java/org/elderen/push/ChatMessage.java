package org.elderen.push;

/**
 * A chat message on its way out: the receiver's JID (from), the body, and the local id the body
 * carries.
 */
public class ChatMessage {
    /**
     * Not set by sendMessage; XmppManager logs it when a message is dropped.
     */
    public String localID;

    /**
     * Holds the receiver's JID: pushMessage addresses the outgoing message to it.
     */
    public String from;

    public String body;

    public ChatMessage() {
    }
}
