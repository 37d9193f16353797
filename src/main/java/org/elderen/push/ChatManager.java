/*
 * Tracks outgoing chat messages until the server acknowledges them, and relays chat events to one
 * app package as broadcasts. Each message with a local id is stored in the "message_queue" map in
 * preferences along with its send time. A handler checks that map every second and reports entries
 * older than 30 seconds, or all entries while the network is down, as state 2. processResult
 * reports state 1 for codes 102 and 103. Connection settings are written to preferences by init
 * and read back by start. The stored sync key is attached to every heartbeat ping.
 */
package org.elderen.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;
import org.elderen.push.config.MapSerializableProvider;
import org.elderen.push.http.IMSyncHttp;
import org.elderen.push.notice.IMessageProcessor;
import org.elderen.push.provider.AckIQProvider;
import org.elderen.push.provider.SyncIQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to manage the persistent xmpp connection between client and server.
 */
public class ChatManager extends XmppManager {

    /**
     * Used for map access and broadcasts. The managers that PushService creates receive the
     * service itself.
     */
    private Context mContext;

    /**
     * Shared store for connection settings, the "chat" flag, the sync key and the "message_queue"
     * map.
     */
    private SharedPreferences mPreferences;

    /**
     * A zero-length array serving only as a monitor. Each queue access builds a new
     * MapSerializableProvider over the same preferences key, so holding this lock keeps the
     * read-modify-write steps of different callers from interleaving.
     */
    private int[] mLock = new int[0];

    /**
     * Created without an explicit looper, so it runs on the thread that constructs ChatManager. It
     * acts as the one-second polling loop for unacknowledged messages.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            L.d("send message...");
            synchronized (mLock) {
                MapSerializableProvider<String, Long> message = new MapSerializableProvider<>(mContext, mPreferences, "message_queue");
                if (message.size() == 0) {
                    return;
                }

                // Keys are collected first and only reported after the loop, because sendAck
                // removes entries from the queue.
                Iterator<Map.Entry<String, Long>> iter = message.entrySet().iterator();
                List<String> keys = new ArrayList<>();

                while (iter.hasNext()) {
                    Map.Entry<String, Long> entry = iter.next();
                    String key = entry.getKey();
                    Long val = entry.getValue();

                    // The check is strictly greater than, so a message stamped at 1000 ms counts
                    // as timed out at 31001 ms but not at 31000 ms.
                    if (System.currentTimeMillis() - val > 1000 * 30) {
                        //消息已发送30秒,未收到ACK的消息
                        L.d("message localid = " + key + " is timeout.");
                        keys.add(key);
                    } else if (!AppUtils.isNetworkConnected(mContext)) {
                        //消息已发送,但没有网络,未收到ACK的消息
                        keys.add(key);
                    }

                }

                // Each key is broadcast with state 2 and removed from the queue. The lock is
                // reentrant, so the nested lock in sendAck does not block.
                for (String key : keys) {
                    sendAck(key, "", 2);
                }

                // The loop keeps rescheduling itself only while entries remain. Once the queue
                // drains it stops, and sendMessage or init starts it again.
                if (message.size() != 0 && !mHandler.hasMessages(0)) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }

            }

        }

    };

    /**
     * Builds every heartbeat ping as a HeartBeat carrying the sync key as stored at the moment of
     * that ping.
     */
    private PingManager.PingMaker pingMaker = new PingManager.PingMaker() {
        @Override
        public Ping makePing(String from, String to) {
            HeartBeat ping = new HeartBeat(from, to);
            ping.setSyncKey(getSyncKey());
            return ping;
        }

    };

    /**
     * Forwards each incoming message as a broadcast limited to the package returned by
     * getActionForPackageName, carrying the sender and the raw data.
     */
    private IMessageProcessor mMessageProcessor = new IMessageProcessor() {

        @Override
        public void processMessage(XmppManager manager, XmppMessage message) {
            L.d("MessageProcessor from " + message.from + " data:" + message.data + " " + manager.getActionForPackageName());

            Intent intent = new Intent("belnevia.intent.action.RECEIVE_MESSAGE");
            intent.putExtra("EXTRA_CHAT_FROM", message.from);
            intent.putExtra("EXTRA_CHAT_DATA", message.data);
            intent.setPackage(manager.getActionForPackageName());
            mContext.sendBroadcast(intent);
        }
    };


    public ChatManager(Context context, SharedPreferences sharedPreferences, Configurations configurations) {
        super(context, sharedPreferences);

        init(context, sharedPreferences, configurations);
    }

    /**
     * Two paths. With configurations, only non-empty strings and a non-zero port overwrite stored
     * values, so a partial configuration keeps earlier settings, and nothing is connected yet.
     * With null, the stored settings are applied at once. PushService uses the null path to
     * restore a chat manager.
     */
    private void init(Context context, SharedPreferences sharedPreferences, Configurations configurations) {
        mContext = context;
        mPreferences = sharedPreferences;
        if (configurations != null) {

            SharedPreferences.Editor editor = mPreferences.edit();

            if (!TextUtils.isEmpty(configurations.mXmppHost)) {
                editor.putString("host", configurations.mXmppHost);
            }
            if (!TextUtils.isEmpty(configurations.mXmppDomain)) {
                editor.putString("domain", configurations.mXmppDomain);
            }

            if (configurations.mXmppPort != 0) {
                editor.putInt("port", configurations.mXmppPort);
            }
            if (!TextUtils.isEmpty(configurations.mProductCode)) {
                editor.putString("name", configurations.mProductCode);
            }
            if (!TextUtils.isEmpty(configurations.mProductSecret)) {
                editor.putString("password", configurations.mProductSecret);
            }
            if (!TextUtils.isEmpty(configurations.apiUrl)) {
                editor.putString("api_url", configurations.apiUrl);
            }
            if (!TextUtils.isEmpty(configurations.SCC_AT)) {
                editor.putString("scc_at", configurations.SCC_AT);
            }
            if (!TextUtils.isEmpty(configurations.resource)) {
                editor.putString("resource", configurations.resource);
            }
            // commit writes synchronously, so start sees these values even if it is called
            // immediately afterwards.
            editor.commit();
            L.d("init ChatManager mXmppDomain = " + configurations.mXmppDomain + " mXmppPort:" + configurations.mXmppPort);
        } else {
            String host = mPreferences.getString("host", "");
            int port = mPreferences.getInt("port", 0);
            String domian = mPreferences.getString("domain", "");
            String name = mPreferences.getString("name", "");
            String password = mPreferences.getString("password", "");
            String resource = mPreferences.getString("resource", "");
            initConfig(host, port, domian, name, password, resource);
            setMessageProcessor(mMessageProcessor);
        }

        // Starts the timeout polling right away, which covers entries left in the persisted queue
        // from earlier runs.
        if (!mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    /**
     * The local id is read from the JSON body's "local_id" field. Invalid JSON, or a missing
     * field, leaves it empty; such a message is still pushed but is never tracked or acknowledged.
     */
    @Override
    public void sendMessage(String from, String body) {
        L.d("chat sendMessage...");

        String localID = "";
        try {
            JSONObject jsonObject = new JSONObject(body);
            localID = jsonObject.optString("local_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(localID)) {
            synchronized (mLock) {

                MapSerializableProvider<String, Long> message = new MapSerializableProvider<>(mContext, mPreferences, "message_queue");
                // The send time is what the polling handler compares against the 30-second limit.
                message.put(localID, System.currentTimeMillis());
            }

            if (!mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

        }

        ChatMessage message = new ChatMessage();
        message.localID = localID;
        message.from = from;
        message.body = body;
        pushMessage(message);
    }

    /**
     * Returns false only when a non-empty id is still waiting in the queue. Empty ids, and ids
     * already acknowledged or timed out, return true.
     */
    @Override
    public boolean checkLocalID(String localID) {
        if (!TextUtils.isEmpty(localID)) {
            synchronized (mLock) {
                MapSerializableProvider<String, Long> message = new MapSerializableProvider<>(mContext, mPreferences, "message_queue");
                return !message.contain(localID);
            }
        } else {
            return true;
        }
    }

    /**
     * Only codes 102 and 103 resolve an entry, as state 1. Any other code leaves the entry to be
     * timed out by the polling handler.
     */
    @Override
    public void processResult(String localID, String code) {
        if ("102".equals(code) || "103".equals(code)) {
            sendAck(localID, "", 1);
        }
    }

    /**
     * PushService compares this with an incoming product code to decide whether to replace this
     * manager.
     */
    @Override
    public String getUsername() {
        return mPreferences.getString("name", "");
    }

    /**
     * Applies the stored settings and sets the "chat" flag. PushService.onStart checks that flag
     * to restart the chat manager after the service is recreated.
     */
    @Override
    public void start() {
        L.i("start..");
        SharedPreferences prefs = mPreferences;
        String host = prefs.getString("host", "");
        String domain = prefs.getString("domain", "");
        String username = prefs.getString("name", "");
        String password = prefs.getString("password", "");
        String resource = prefs.getString("resource", "");
        int port = prefs.getInt("port", 0);

        initConfig(host, port, domain, username, password, resource);

        setMessageProcessor(mMessageProcessor);

        mPreferences.edit().putBoolean("chat", true).commit();
    }

    /**
     * Clears the sync key, the credentials and the "chat" flag, so the service no longer
     * auto-starts chat. Host, port, domain and resource stay stored.
     */
    @Override
    public synchronized void stop() {
        L.i("stop..");
        resetConfig();
        mPreferences.edit()
                .remove("sync_key")
                .remove("chat")
                .remove("name")
                .remove("password")
                .commit();
    }

    @Override
    public String getApiUrl() {
        return mPreferences.getString("api_url", "");
    }

    @Override
    public String getSccAt() {
        return mPreferences.getString("scc_at", "");
    }

    /**
     * Registers parsers for the "ack" and "sync" IQ elements. Both receive this manager.
     */
    @Override
    protected void registerProvider(ProviderManager providerManager) {
        L.i("registerProvider...");
        //ack
        providerManager.addIQProvider("ack", "urn:xmpp:ack", new AckIQProvider(this));
        providerManager.addIQProvider("sync", "urn:xmpp:sync", new SyncIQProvider(this));

    }

    @Override
    protected void registerPing(PingManager pingManager) {
        pingManager.setPingMaker(pingMaker);
    }


    synchronized public String getSyncKey() {
        return mPreferences.getString("sync_key", "");
    }


    /**
     * Stores the new key and broadcasts the accompanying body, ret, to the target package.
     */
    synchronized public void saveSyncKey(String syncKey, String ret) {

        mPreferences.edit().putString("sync_key", syncKey).commit();
        Intent intent = new Intent("belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY");
        intent.putExtra("EXTRA_CHAT_MESSAGE_BODY", ret);
        intent.setPackage(getActionForPackageName());
        mContext.sendBroadcast(intent);
        mPreferences.edit().putString("sync_key", syncKey).commit();
    }

    /**
     * Seeds the key only when none is stored. An existing key is replaced only through
     * saveSyncKey.
     */
    @Override
    synchronized public void syncKey(String syncKey) {
        if (!TextUtils.isEmpty(syncKey)) {

            String sync_key = getSyncKey();
            if (TextUtils.isEmpty(sync_key)) {
                mPreferences.edit().putString("sync_key", syncKey).commit();
            }

        }
    }

    /**
     * Posts the HTTP sync request to mHandler, so IMSyncHttp is created and executed on that
     * handler's thread.
     */
    public void querySyncKey(final String syncKey) {
        L.i("sendSyncKey syncKey = " + syncKey);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new IMSyncHttp(ChatManager.this).execute(syncKey);
            }
        });
    }

    /**
     * An empty local id does nothing. Otherwise the state is broadcast with the server id, which
     * the timeout path sends as "", and the entry is then dropped from the queue.
     */
    public void sendAck(String localID, String id, int state) {
        L.i("sendAck localID = " + localID + " state = " + state);
        if (!TextUtils.isEmpty(localID)) {
            Intent intent = new Intent("belnevia.intent.action.SEND_MESSAGE_STATE");
            intent.putExtra("EXTRA_CHAT_MESSAGE_LOCAL_ID", localID);
            intent.putExtra("EXTRA_CHAT_MESSAGE_SERVER_ID", id);
            intent.putExtra("EXTRA_CHAT_MESSAGE_STATE", state);
            intent.setPackage(getActionForPackageName());
            mContext.sendBroadcast(intent);

            synchronized (mLock) {
                MapSerializableProvider<String, Long> message = new MapSerializableProvider<>(mContext, mPreferences, "message_queue");
                message.remove(localID);
            }
        }


    }

}
