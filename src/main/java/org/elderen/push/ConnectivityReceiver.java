package org.elderen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.L;

/**
 * Connects the push service's managers when a network comes up and disconnects them when none is
 * left.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private PushService pushService;

    public ConnectivityReceiver(PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("ConnectivityReceiver.onReceive()...");
        // Decides from the current connectivity, not the intent's extras, so repeated broadcasts
        // just repeat connect or disconnect.
        if (AppUtils.isNetworkConnected(context)) {
            pushService.connect();
        } else {
            pushService.disconnect();
        }
    }
}
