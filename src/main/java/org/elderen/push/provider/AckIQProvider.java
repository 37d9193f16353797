package org.elderen.push.provider;

import org.elderen.push.ChatManager;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The server's delivery report for a sent chat message,
 * {@code <ack xmlns="urn:xmpp:ack" local_id="..." id="..." code="..."/>}; a report on a message
 * still waiting for one goes to the manager.
 */
public class AckIQProvider implements IQProvider {

    private ChatManager mManager;

    public AckIQProvider(ChatManager manager) {
        mManager = manager;
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // Attributes are read at the start tag, before the loop below moves the parser on.
        String localID = parser.getAttributeValue("", "local_id");
        String code = parser.getAttributeValue("", "code");
        // Reads up to the closing ack tag, so the parser stops after this element, ready for the
        // next packet.
        while (parser.next() != XmlPullParser.END_TAG || !"ack".equals(parser.getName())) {
        }
        // processResult runs only when checkLocalID is false for this id.
        if (!mManager.checkLocalID(localID)) {
            mManager.processResult(localID, code);
        }
        // An IQ with no child XML. The report has already been handled above.
        return new IQ() {
            @Override
            public String getChildElementXML() {
                return null;
            }
        };
    }
}
