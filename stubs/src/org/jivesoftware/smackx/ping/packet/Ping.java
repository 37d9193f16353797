/*
 * Stand-in for the XEP-0199 ping IQ of the Smack build the push client was written against (a Ping
 * made from a sender and a receiver); see PingManager. Smack 3.2.1 has no ping package.
 */
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/** {@code <iq type="get"><ping xmlns="urn:xmpp:ping"/></iq>}. */
public class Ping extends IQ {

    public Ping(String from, String to) {
        setFrom(from);
        setTo(to);
        setType(IQ.Type.GET);
    }

    @Override
    public String getChildElementXML() {
        return "<ping xmlns=\"urn:xmpp:ping\"/>";
    }
}
