package org.elderen.push;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ping.packet.Ping;

/**
 * The chat manager's ping, which also tells the server the client's sync key:
 * {@code <ping xmlns="urn:xmpp:ping" sync_key="..."/>}.
 */
public class HeartBeat extends Ping {

    /**
     * Null until setSyncKey is called.
     */
    private String syncKey;

    public HeartBeat(String from, String to) {
        super(from, to);
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    @Override
    public String getChildElementXML() {
        // The key is XML-escaped, so quotes or ampersands in it cannot break the attribute.
        return "<ping xmlns=\"urn:xmpp:ping\" sync_key=\"" + StringUtils.escapeForXML(syncKey) + "\"/>";
    }
}
