package org.elderen.push.notice;

import org.elderen.push.XmppManager;
import org.elderen.push.XmppMessage;

/**
 * Takes each message a manager receives.
 */
public interface IMessageProcessor {
    /**
     * Called once per received message, with the manager that received it.
     */
    void processMessage(XmppManager manager, XmppMessage message);
}
