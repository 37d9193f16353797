/*
 * An end-to-end test that a notice sent by another XMPP client to the push server shows as a
 * notification, adds to the unread count of its favourite tile and opens its screen. The app is
 * started, and the alarm it scheduled at start is fired to obtain the push-service start intent,
 * from which the service is built. A sender account on the same server then waits until messages
 * to the device stop bouncing and sends a JSON notice. The notification's content intent is
 * replayed through the splash screen to the yellow-page screen, after which the unread count must
 * drop back to 0. The finally block disconnects the sender and sends the service a further start
 * command instead of destroying it.
 */
package org.elderen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.SplashActivity;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageMainActivity;
import com.belnevia.zgmzdx.provider.PlatformSettings;

import java.io.File;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** A notice sent through the push server (prosody, see .ci/run) reaches the running app. */
public class PushTest extends AppTestBase {
    /**
     * The address the probes and the notice are sent to. It counts as online once messages to it
     * stop bouncing.
     */
    private static final String DEVICE = "zgmzdx@push.service.example";

    @Override
    protected File dataFile() {
        // A path relative to the working directory, unlike the classpath lookup
        // LoginAndProfileTest uses.
        return new File("src/test/resources/standin/hybrid-push.json");
    }

    @Test
    public void aNoticeFromAnotherClientIsShownOpensItsScreenAndCountsOnItsTileUntilOpened() throws Exception {
        startApp(MainActivity.class);
        await(() -> unread("scc://belnevia.com/yellowpage") == 0);
        // The alarm set at start (BOOT) ticks: the push service starts with the app's configuration.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        // This start intent is kept for the command sent in the finally block.
        Intent start = shadowOf(app).getNextStartedService();
        // Never destroyed: PushService.onDestroy ends the process.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ConnectionConfiguration config = new ConnectionConfiguration("push.service.example", 5335, "push.service.example");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection sender = new XMPPConnection(config);
        sender.connect();
        // Registration fails when the account already exists, and that failure is ignored so the
        // login below still works.
        try {
            new AccountManager(sender).createAccount("campus-office", "office-pw");
        } catch (XMPPException alreadyThere) {
            // registered by an earlier run
        }
        sender.login("campus-office", "office-pw", "test");
        try {
            waitUntilOnline(sender);
            Message notice = new Message(DEVICE, Message.Type.chat);
            // The notice is JSON with id, subject, url and bizKey. The subject becomes the
            // notification text, and the url both selects the tile that is counted and sets the
            // data of the screen that is opened.
            notice.setBody("{\"id\":31,\"subject\":\"图书馆闭馆通知\",\"url\":\"scc://belnevia.com/yellowpage/120\",\"bizKey\":\"yellowpage\"}");
            sender.sendPacket(notice);

            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is expected, so a repeated or extra notice makes the wait
            // time out.
            await(() -> shadowOf(nm).getAllNotifications().size() == 1);
            Notification shown = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("图书馆闭馆通知", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(1, unread("scc://belnevia.com/yellowpage"));

            // The content intent's saved intent starts the splash screen, and the result is stored
            // in the inherited controller. Two follow steps lead from there to the target screen.
            controller = Robolectric.buildActivity(SplashActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
            Activity screen = follow(follow(controller.get()));
            assertTrue(screen instanceof YellowpageMainActivity);
            assertEquals("scc://belnevia.com/yellowpage/120", screen.getIntent().getDataString());
            // Opening the notice's screen resets the tile's unread count.
            await(() -> unread("scc://belnevia.com/yellowpage") == 0);
        } finally {
            sender.disconnect();
            // The same start intent is sent again with EXTRA_MSG 2 as startId 2, because the
            // service is never destroyed.
            service.withIntent(new Intent(start).putExtra("EXTRA_MSG", 2)).startCommand(0, 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Bodiless probes bounce with an error while no device of the account is logged in. */
    private static void waitUntilOnline(XMPPConnection sender) throws InterruptedException {
        // The collector receives every incoming message, including the error bounces of the
        // probes.
        PacketCollector bounces = sender.createPacketCollector(new PacketTypeFilter(Message.class));
        long end = System.currentTimeMillis() + 20000;
        do {
            assertTrue("device not online", System.currentTimeMillis() < end);
            // Discards one message left over from the previous round before the next probe is
            // sent.
            bounces.pollResult();
            sender.sendPacket(new Message(DEVICE, Message.Type.chat));
        } while (bounces.nextResult(1000) != null);
        bounces.cancel();
    }

    private int unread(String openUrl) {
        try (Cursor c = app.getContentResolver().query(PlatformSettings.Favorites.CONTENT_URI, new String[] { "unread_num" },
                "open_url = ?", new String[] { openUrl }, null)) {
            // Returns -1 when no favourite row has this open URL, which keeps a missing tile
            // distinct from a count of 0.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
