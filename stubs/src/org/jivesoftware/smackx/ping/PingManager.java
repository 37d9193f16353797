/*
 * Stand-in for the XEP-0199 ping manager of the Smack build the push client (org.elderen.push) was
 * written against: a PingManager whose pings come from a replaceable PingMaker. No Smack release
 * has this class (Smack 3.2.1, the one served, has no ping package), so only what the push client
 * calls is here, working over a Smack 3.2.1 connection.
 */
package org.jivesoftware.smackx.ping;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.ping.packet.Ping;

/**
 * Pings the server of one connection at a fixed interval while the connection is logged in, and
 * runs a failure action when a ping gets no answer in Smack's reply timeout.
 */
public class PingManager {

    public interface PingMaker {
        Ping makePing(String from, String to);
    }

    private final Connection connection;
    private final Runnable onFailure;
    private final Timer timer = new Timer("ping", true);
    private PingMaker pingMaker = new PingMaker() {
        @Override
        public Ping makePing(String from, String to) {
            return new Ping(from, to);
        }
    };

    public PingManager(Connection connection, int intervalSeconds, Runnable onFailure) {
        this.connection = connection;
        this.onFailure = onFailure;
        long interval = intervalSeconds * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ping();
            }
        }, interval, interval);
    }

    public void setPingMaker(PingMaker pingMaker) {
        this.pingMaker = pingMaker;
    }

    public void stop() {
        timer.cancel();
    }

    private void ping() {
        if (!connection.isAuthenticated()) {
            return;
        }
        Ping ping = pingMaker.makePing(connection.getUser(), connection.getServiceName());
        PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
        Packet reply;
        try {
            connection.sendPacket(ping);
            reply = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        } catch (IllegalStateException e) {
            // The link went down since the check above; whoever closed it reconnects.
            return;
        } finally {
            collector.cancel();
        }
        if (reply == null) {
            onFailure.run();
        }
    }
}
