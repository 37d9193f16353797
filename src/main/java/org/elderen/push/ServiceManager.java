/*
 * Provides a process-wide singleton that turns method calls into numbered instructions for
 * PushService, delivered through ServiceUtils. The codes 1–6 match the switch in
 * PushService.InnerHandler.
 */
package org.elderen.push;

import android.content.Context;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

public final class ServiceManager {

    private static ServiceManager instance = null;

    private Context context;

    private ServiceManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation. The context from the first call is kept, and contexts passed later
     * are ignored.
     */
    public static ServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    L.d("ServiceManager newInstance");
                    instance = new ServiceManager(context);
                }
            }
        }

        return instance;
    }

    public void startService(Configurations configurations) {
        ServiceUtils.startToService(context, 1, configurations);
    }

    public void stopService(Configurations configurations) {
        ServiceUtils.startToService(context, 2, configurations);
    }

    public void startService(String productType) {
        ServiceUtils.sendInstruction(context, 6, new String[]{"EXTRA_DATA"}, new String[]{productType});
    }

    public void stopService(String productType) {
        ServiceUtils.sendInstruction(context, 5, new String[]{"EXTRA_DATA"}, new String[]{productType});
    }

    public void syncKey(String syncKey) {
        ServiceUtils.sendInstruction(context, 4, new String[]{"EXTRA_SYNC_KEY"}, new String[]{syncKey});
    }

    /**
     * Dispatched as code 3. The service hands the pair to the chat manager's sendMessage.
     */
    public void sendMessage(String from, String body) {
        ServiceUtils.sendInstruction(context, 3, new String[]{"EXTRA_FROM", "EXTRA_BODY"}, new String[]{from, body});
    }

}
