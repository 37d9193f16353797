package org.elderen.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;
import org.elderen.push.notice.IMessageProcessor;
import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.PingManager;

/**
 * Keeps one XMPP connection to the push server: connects, logs in (registering the account in band
 * when the server does not know it), pings the server, reconnects after a lost link, and hands each
 * message with a body to the message processor as an XmppMessage. All connection work runs on one
 * worker thread, in the order it was asked for.
 * <p>
 * The push manager logs in as the product code (ELDEREN_API_KEY) with the product secret
 * (ELDEREN_API_SECRET, sent as its md5 when enabled), and the device id as resource, so the server
 * reaches every device of the product at the bare JID and one device at the full JID.
 */
public class XmppManager {

    private static final int PING_INTERVAL = 60;

    /**
     * In seconds, matching the TimeUnit.SECONDS used when a lost link schedules the reconnect.
     */
    private static final int RECONNECT_DELAY = 10;

    private Context mContext;

    private Configurations mConfigurations;

    private String mDeviceId;

    private String mHost;
    private int mPort;
    private String mDomain;
    private String mUsername;
    private String mPassword;
    private String mResource;

    private XMPPConnection mConnection;

    private PingManager mPingManager;

    private IMessageProcessor mMessageProcessor;

    /**
     * One thread: connects, disconnects and sends run in submission order and never overlap.
     */
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor();

    /**
     * Push notices go to the app as a package-scoped PUSH_MESSAGE broadcast.
     */
    private final IMessageProcessor mPushProcessor = new IMessageProcessor() {
        @Override
        public void processMessage(XmppManager manager, XmppMessage message) {
            L.d("push message from " + message.from + " data:" + message.data);
            Intent intent = new Intent(Configurations.ACTION_PUSH_MESSAGE);
            intent.putExtra("EXTRA_PUSH_MESSAGE", message);
            // Limits the broadcast to this app's own package.
            intent.setPackage(manager.getActionForPackageName());
            mContext.sendBroadcast(intent);
        }
    };

    private final PacketListener mPacketListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            // Only Message packets get here, through the PacketTypeFilter added in
            // connectAndLogin.
            Message message = (Message) packet;
            // Error messages and messages without a body are dropped, as is everything that
            // arrives before a processor is set.
            if (message.getType() != Message.Type.error && message.getBody() != null && mMessageProcessor != null) {
                mMessageProcessor.processMessage(XmppManager.this, new XmppMessage(message.getFrom(), message.getBody()));
            }
        }
    };

    private final ConnectionListener mConnectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosedOnError(Exception e) {
            L.e("connection lost: " + e);
            // Scheduled on the worker. If stop() has cleared the host by then, the attempt returns
            // at once.
            mWorker.schedule(mConnectTask, RECONNECT_DELAY, TimeUnit.SECONDS);
        }
    };

    private final Runnable mConnectTask = new Runnable() {
        @Override
        public void run() {
            L.d("connectAndLogin...");
            connectAndLogin();
        }
    };

    public XmppManager(Context context, SharedPreferences sharedPreferences) {
        mContext = context;
    }

    public XmppManager(Context context, SharedPreferences sharedPreferences, Configurations configurations, String deviceId) {
        this(context, sharedPreferences);
        mConfigurations = configurations;
        mDeviceId = deviceId;
    }

    public void start() {
        L.i("start..");
        // The product secret is the login password, hashed below when md5 is enabled.
        String password = mConfigurations.mProductSecret;
        if (mConfigurations.mEnableMd5) {
            password = md5(password);
        }
        initConfig(mConfigurations.mXmppHost, mConfigurations.mXmppPort, mConfigurations.mXmppDomain,
                mConfigurations.mProductCode, password, mDeviceId);
        setMessageProcessor(mPushProcessor);
    }

    /**
     * Forgets the account, so no later connect or reconnect logs in again.
     */
    public void stop() {
        L.i("stop..");
        // Clears host, user and password; an open connection stays up until disconnect.
        resetConfig();
    }

    public void connect() {
        L.d("connect()...");
        // Queued on the worker; returns at once.
        mWorker.execute(mConnectTask);
    }

    public void disconnect() {
        L.d("disconnect()...");
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                disconnectSync();
            }
        });
    }

    /**
     * Runs on the caller's thread; disconnect() runs it on the worker instead.
     */
    public void disconnectSync() {
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    /**
     * Ends the worker and the pings; the manager is not used again.
     */
    public void close() {
        L.d("close()...");
        // Drops queued connects and sends and interrupts the running task. The connection itself
        // is not disconnected here.
        mWorker.shutdownNow();
        if (mPingManager != null) {
            mPingManager.stop();
        }
    }

    public boolean isAuthenticated() {
        // False before the first connect, while mConnection is still null.
        return mConnection != null && mConnection.isAuthenticated();
    }

    public boolean isConnected() {
        return mConnection != null && mConnection.isConnected();
    }

    public String getUsername() {
        return mUsername;
    }

    public void sendMessage(String to, String body) {
        ChatMessage message = new ChatMessage();
        // The receiver goes in ChatMessage.from.
        message.from = to;
        message.body = body;
        pushMessage(message);
    }

    /**
     * Only the chat manager keeps a sync key.
     */
    public void syncKey(String syncKey) {
    }

    /**
     * True when the local id is not waiting for a delivery report.
     */
    public boolean checkLocalID(String localID) {
        // Nothing waits for a report here, so every id passes; a subclass may track them.
        return true;
    }

    /**
     * A delivery report from the server; only the chat manager tracks them.
     */
    public void processResult(String localID, String code) {
    }

    public String getApiUrl() {
        return mConfigurations.apiUrl;
    }

    public String getSccAt() {
        return mConfigurations.SCC_AT;
    }

    public String getActionForPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Called before each connect, for the IQ providers of a subclass.
     */
    protected void registerProvider(ProviderManager providerManager) {
    }

    /**
     * Called once for the connection's ping manager.
     */
    protected void registerPing(PingManager pingManager) {
    }

    /**
     * The domain may be given as a JID suffix ("@host"); the service name is the part after "@".
     */
    protected void initConfig(String host, int port, String domain, String user, String pwd, String resource) {
        L.d("initConfig host:" + host + " port:" + port + " domain:" + domain + " user:" + user);
        mHost = host;
        mPort = port;
        // "user@svc" gives "svc". Without "@", indexOf returns -1 and the whole domain is kept.
        mDomain = domain.substring(domain.indexOf('@') + 1);
        mUsername = user;
        mPassword = pwd;
        mResource = resource;
    }

    protected void resetConfig() {
        // Port, domain and resource are kept; connectAndLogin checks only the host.
        mHost = null;
        mUsername = null;
        mPassword = null;
    }

    protected void setMessageProcessor(IMessageProcessor messageProcessor) {
        mMessageProcessor = messageProcessor;
    }

    /**
     * Sent on the worker once logged in; otherwise dropped, and the chat manager's sweep reports it
     * as failed.
     */
    protected void pushMessage(final ChatMessage chatMessage) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                // Checked on the worker, so a connect queued before this send runs first.
                if (!isAuthenticated()) {
                    L.e("not logged in, message not sent: " + chatMessage.localID);
                    return;
                }
                Message message = new Message(chatMessage.from, Message.Type.chat);
                message.setBody(chatMessage.body);
                mConnection.sendPacket(message);
            }
        });
    }

    /**
     * Runs on the worker. Each attempt starts a fresh stream, dropping whatever an earlier link
     * left; a failed attempt is retried by the next start command or connectivity change.
     */
    private void connectAndLogin() {
        // An empty host means not started or stopped. Already logged in means nothing to do, so
        // repeated connect calls are cheap.
        if (TextUtils.isEmpty(mHost) || isAuthenticated()) {
            return;
        }
        try {
            // The connection and ping manager are built once and reused by every later attempt.
            // Host, port or domain set after that are not applied.
            if (mConnection == null) {
                ConnectionConfiguration config = new ConnectionConfiguration(mHost, mPort, mDomain);
                config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                // Reconnection is done here, on the worker, not by Smack's own manager.
                config.setReconnectionAllowed(false);
                mConnection = new XMPPConnection(config);
                mPingManager = new PingManager(mConnection, PING_INTERVAL, new Runnable() {
                    @Override
                    public void run() {
                        L.e("no answer to ping");
                        // Both are queued on the worker, so the disconnect finishes before the
                        // reconnect starts.
                        disconnect();
                        connect();
                    }
                });
                // Once per connection object, since this block runs only while mConnection is
                // null.
                registerPing(mPingManager);
            }
            // Ends any earlier stream before a fresh connect.
            mConnection.disconnect();
            registerProvider(ProviderManager.getInstance());
            mConnection.connect();
            try {
                // Every login failure takes the register path. If the account already exists,
                // createAccount throws and the outer catch logs it.
                mConnection.login(mUsername, mPassword, mResource);
            } catch (XMPPException e) {
                // An unknown account: register it on a new stream, then log in.
                L.i("login failed (" + e.getMessage() + "), registering " + mUsername);
                mConnection.disconnect();
                mConnection.connect();
                new AccountManager(mConnection).createAccount(mUsername, mPassword);
                mConnection.login(mUsername, mPassword, mResource);
            }
            // Listeners are added only after a successful login, so a failed attempt leaves no
            // listener to schedule a reconnect.
            mConnection.addConnectionListener(mConnectionListener);
            mConnection.addPacketListener(mPacketListener, new PacketTypeFilter(Message.class));
            L.i("logged in as " + mConnection.getUser());
        } catch (Exception e) {
            L.e("connect failed: " + e);
        }
    }

    private static String md5(String text) {
        try {
            // getBytes uses the platform charset, UTF-8 on Android.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // BigInteger(1, ...) keeps the digest positive, and %032x pads to 32 hex digits: a
            // digest starting 0x0a gives "0a...", not "a...".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
