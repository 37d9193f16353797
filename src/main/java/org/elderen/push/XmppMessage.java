package org.elderen.push;

import java.io.Serializable;

/**
 * A message from the push server: the sender's JID and the message body (for a push notice, the
 * notice as JSON).
 */
public class XmppMessage implements Serializable {
    /**
     * Kept fixed so stored serialised messages still read while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public String from;

    public String data;

    /**
     * Both fields are taken as given and may be null; they stay public and mutable.
     */
    public XmppMessage(String from, String data) {
        this.from = from;
        this.data = data;
    }
}
