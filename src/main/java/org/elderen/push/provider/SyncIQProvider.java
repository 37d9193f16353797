package org.elderen.push.provider;

import org.elderen.push.ChatManager;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The server's notice that chat messages wait after a sync key,
 * {@code <sync xmlns="urn:xmpp:sync" sync_key="..."/>}; the manager fetches them.
 */
public class SyncIQProvider implements IQProvider {

    private ChatManager mManager;

    public SyncIQProvider(ChatManager manager) {
        mManager = manager;
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // The key is read at the start tag, before the loop moves the parser past it.
        String syncKey = parser.getAttributeValue("", "sync_key");
        // Reads up to the closing sync tag, so the parser is left after this element.
        while (parser.next() != XmlPullParser.END_TAG || !"sync".equals(parser.getName())) {
        }
        // Called once per notice with the key as sent, null if the attribute is absent.
        mManager.querySyncKey(syncKey);
        return new IQ() {
            @Override
            public String getChildElementXML() {
                return null;
            }
        };
    }
}
