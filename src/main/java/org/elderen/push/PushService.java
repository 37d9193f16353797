/*
 * Runs as an Android Service that owns the XMPP managers, keyed by product type, or by product
 * code when no type is given. Callers send commands as Intent extras. onStart forwards them to
 * InnerHandler, which dispatches on the EXTRA_MSG code (1–6) to start, stop, send a message or
 * seed a sync key. A chat manager whose "chat" flag is stored is restarted on every onStart. When
 * the last manager is removed the service stops itself, and onDestroy ends the whole process.
 */
package org.elderen.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

public class PushService extends Service {
    private SharedPreferences preferences;
    private Handler handler;
    /**
     * Keyed by product type, such as "chat", or by product code for configurations without a type.
     */
    private HashMap<String, XmppManager> xmppManagers;
    private TelephonyManager telephonyManager;

    /**
     * Passed to every plain XmppManager this service creates.
     */
    private String deviceId;

    /**
     * The service is passed to both listeners. Both are registered in onCreate and removed in
     * onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private PhoneStateListener phoneStateListener = new PhoneStateChangeListener(this);

    public PushService() {

    }

    @Override
    public void onCreate() {
        L.d("onCreate()...");
        L.d("packagename = " + getPackageName());
        // Every manager shares this one "xmpp_config" preferences file.
        preferences = getSharedPreferences("xmpp_config", MODE_PRIVATE);
        handler = new InnerHandler(this);
        xmppManagers = new HashMap<>();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = AppUtils.getDeviceId(this);
        L.d("deviceId=" + deviceId);
        registerConnectivityReceiver();
    }

    /**
     * The chat restore runs before the command is queued, so a stored chat session starts first,
     * and the command is then handled later on the handler. A null intent, or one without extras,
     * only restores chat.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            L.e("no intent!");
            if (preferences.contains("chat")) {
                start("chat");
            }

        } else {
            Bundle data = intent.getExtras();
            if (data == null) {
                L.e("no data!");
                if (preferences.contains("chat")) {
                    start("chat");
                }
            } else {
                if (preferences.contains("chat")) {
                    start("chat");
                }
                Message msg = handler.obtainMessage();
                msg.setData(data);
                msg.sendToTarget();

            }

        }
    }

    @Override
    public void onDestroy() {
        L.d("onDestroy()...");
        unregisterConnectivityReceiver();
        // Ends the process after unregistering, so any managers still in the map do not outlive
        // the service.
        System.exit(0);
    }

    /**
     * Returning null means clients cannot bind. Returning true from onUnbind makes later binds go
     * through onRebind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        L.d("onBind()...");
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
        L.d("onRebind()...");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        L.d("onUnbind()...");
        return true;
    }

    public void connect() {
        L.d("service connect()...");

        Iterator<Map.Entry<String, XmppManager>> iter = xmppManagers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, XmppManager> entry = iter.next();
            XmppManager val = entry.getValue();
            val.connect();
        }

    }

    public void disconnect() {
        L.d("service disconnect()...");


        Iterator<Map.Entry<String, XmppManager>> iter = xmppManagers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, XmppManager> entry = iter.next();
            XmppManager val = entry.getValue();
            val.disconnect();
        }

    }


    private void registerConnectivityReceiver() {
        L.d("registerConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void unregisterConnectivityReceiver() {
        L.d("unregisterConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Looks up by product type and creates a ChatManager for "chat" or a plain XmppManager for
     * other types. If an existing manager's username differs from the incoming product code, it is
     * stopped, disconnected, removed and rebuilt through a recursive call. For example, a chat
     * manager with username "A" and a configuration with code "B" give a new ChatManager for "B".
     * Without a product type, the product code is the key.
     */
    private XmppManager getXmppManager(Configurations configurations) {
        XmppManager xmppManager = null;
        L.d("getXmmpManager ...");
        if (!TextUtils.isEmpty(configurations.productType)) {
            L.d("getXmmpManager productType:" + configurations.productType);
            xmppManager = xmppManagers.get(configurations.productType);

            if (xmppManager == null) {
                if ("chat".equals(configurations.productType)) {
                    L.d("new  ChatManager...");
                    xmppManager = new ChatManager(this, preferences, configurations);
                    xmppManagers.put("chat", xmppManager);
                } else {
                    xmppManager = new XmppManager(this, preferences, configurations, deviceId);
                    xmppManagers.put(configurations.productType, xmppManager);
                }
            } else {
                L.d("getXmmpManager null");
                if (configurations != null && !TextUtils.isEmpty(configurations.mProductCode)) {
                    if (!configurations.mProductCode.equals(xmppManager.getUsername())) {
                        L.d("there is another xmpp try to connect!!!");
                        xmppManager.stop();
                        xmppManager.disconnect();
                        xmppManagers.remove(configurations.productType);
                        xmppManager = getXmppManager(configurations);
                    }
                }
            }
        } else {
            xmppManager = xmppManagers.get(configurations.mProductCode);
        }


        if (xmppManager == null) {
            L.d("new  XmppManager...");
            xmppManager = new XmppManager(this, preferences, configurations, deviceId);
            xmppManagers.put(configurations.mProductCode, xmppManager);
        }


        return xmppManager;
    }

    /**
     * Only "chat" is created on demand, from stored preferences, because it passes null
     * configurations. Any other type that is not already in the map returns null.
     */
    private XmppManager getXmppManager(String productType) {
        XmppManager xmppManager = xmppManagers.get(productType);
        if (xmppManager == null && "chat".equals(productType)) {
            xmppManager = new ChatManager(this, preferences, null);
            xmppManagers.put("chat", xmppManager);
        }

        return xmppManager;
    }

    /**
     * start and connect run only when the manager is not yet authenticated, so repeating a start
     * command is harmless.
     */
    private void start(Configurations configurations) {
        L.d("try boot config:" + configurations);

        XmppManager xmppManager = getXmppManager(configurations);

        if (!xmppManager.isAuthenticated()) {
            xmppManager.start();
            xmppManager.connect();
        } else {
            L.d("is connected...");
        }

    }

    private void start(String productType) {
        L.d("try boot productType:" + productType);

        XmppManager xmppManager = getXmppManager(productType);

        if (!xmppManager.isAuthenticated()) {
            xmppManager.start();
            xmppManager.connect();
        } else {
            L.d("is connected...");
        }

    }


    /**
     * Disconnects synchronously when connected, then always closes and removes the manager. The
     * lookup creates a manager if none exists.
     */
    private void stop(Configurations configurations) {
        L.d("try stop config:" + configurations);

        XmppManager xmppManager = getXmppManager(configurations);

        if (xmppManager.isConnected()) {
            xmppManager.stop();
            xmppManager.disconnectSync();
        } else {
            L.d("is disconnect...");
        }

        close(configurations);

    }

    private void stop(String productType) {
        L.d("try stop productType:" + productType);

        XmppManager xmppManager = getXmppManager(productType);

        if (xmppManager.isConnected()) {
            xmppManager.stop();
            xmppManager.disconnectSync();
        } else {
            L.d("is disconnect...");
        }

        close(productType);
    }

    /**
     * The key removed here uses the same rule as the lookup: product type if present, otherwise
     * product code.
     */
    private void close(Configurations configurations) {
        L.d("close...");

        XmppManager xmppManager = getXmppManager(configurations);
        xmppManager.close();
        if (!TextUtils.isEmpty(configurations.productType)) {
            xmppManagers.remove(configurations.productType);
        } else {
            xmppManagers.remove(configurations.mProductCode);
        }

        killProcess();
    }

    private void close(String productType) {
        L.d("close......");
        XmppManager xmppManager = getXmppManager(productType);
        xmppManager.close();

        if (!TextUtils.isEmpty(productType)) {
            xmppManagers.remove(productType);
        }

        killProcess();
    }

    /**
     * Stops the service once no managers remain. onDestroy then exits the process.
     */
    private void killProcess() {
        if (xmppManagers != null && xmppManagers.size() == 0) {
            L.d("exit push process.");
            stopSelf();
        }
    }


    /**
     * Always goes through the chat manager, restoring it from preferences if it is not yet in the
     * map.
     */
    private void sendMessgae(String to, String message) {


        XmppManager xmppManager = getXmppManager("chat");
        xmppManager.sendMessage(to, message);


    }

    private void syncKey(String syncKey) {

        XmppManager xmppManager = getXmppManager("chat");
        xmppManager.syncKey(syncKey);

    }

    /**
     * Static nested handler that holds the service explicitly. Created in onCreate, so commands
     * run on the main thread in arrival order.
     */
    static class InnerHandler extends Handler {

        private PushService pushService;

        private InnerHandler(PushService pushService) {
            this.pushService = pushService;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // getInt returns 0 when EXTRA_MSG is absent, so such a message falls to the default
            // case and is ignored.
            int what = bundle.getInt("EXTRA_MSG");
            Configurations configurations = bundle.getParcelable("EXTRA_CONFIGURATION");

            L.i("what = " + what + " configurations = " + configurations);

            switch (what) {
                case 1:
                    pushService.start(configurations);
                    break;
                case 2:
                    pushService.stop(configurations);
                    break;
                case 3: {
                    String to = bundle.getString("EXTRA_FROM");
                    String message = bundle.getString("EXTRA_BODY");
                    pushService.sendMessgae(to, message);
                }
                break;
                case 4: {
                    String syncKey = bundle.getString("EXTRA_SYNC_KEY");
                    pushService.syncKey(syncKey);
                }
                break;
                // Codes 5 and 6 carry a product type in EXTRA_DATA instead of a configuration.
                case 5:
                    String productType = bundle.getString("EXTRA_DATA");
                    pushService.stop(productType);
                    break;
                case 6:
                    String startProductType = bundle.getString("EXTRA_DATA");
                    pushService.start(startProductType);
                    break;
                default:
                    break;
            }
        }
    }


}
