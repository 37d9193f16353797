package org.elderen.push;

import android.telephony.PhoneStateListener;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.L;

/**
 * Follows the mobile data connection: connects when a network is up, disconnects when none is
 * left (losing mobile data alone keeps a Wi-Fi link).
 */
public class PhoneStateChangeListener extends PhoneStateListener {

    private PushService pushService;

    public PhoneStateChangeListener(PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onDataConnectionStateChanged(int state) {
        L.d("onDataConnectionStateChanged() state=" + state);
        // The state argument is only logged. The decision uses overall connectivity, so losing
        // mobile data while Wi-Fi is up still connects.
        if (AppUtils.isNetworkConnected(pushService)) {
            pushService.connect();
        } else {
            pushService.disconnect();
        }
    }
}
