/*
 * Both methods start PushService with an intent whose EXTRA_MSG is the command code, plus its
 * arguments: either a Configurations parcel or key and value strings.
 */
package org.elderen.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import org.elderen.push.config.Configurations;

/**
 * Sends commands to PushService; EXTRA_MSG is the command code PushService.InnerHandler reads.
 */
public class ServiceUtils {

    public static void startToService(Context context, int what, Configurations configurations) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("EXTRA_MSG", what);
        // The cast fails unless Configurations is Parcelable; null passes.
        intent.putExtra("EXTRA_CONFIGURATION", (Parcelable) configurations);
        context.startService(intent);
    }

    public static void sendInstruction(Context context, int what, String[] keys, String[] values) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("EXTRA_MSG", what);
        // Keys and values pair by index, so values needs at least as many entries as keys; extra
        // values are ignored.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        context.startService(intent);
    }
}
