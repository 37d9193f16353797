/*
 * Schedules a repeating broadcast to AlarmReceiver with the alarm action, firing every 2 * 60 *
 * 1000 = 120000 ms.
 */
package com.belnevia.zgmzdx.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class ReceiverUtil {

    private static PendingIntent mSender = null;

    public static void bootAlarm(Context context, boolean isForce) {
        final Intent i = new Intent(context, com.belnevia.zgmzdx.receiver.AlarmReceiver.class);
        i.setAction("belnevia.intent.action.alarm");
        i.setPackage(context.getPackageName());


        // The PendingIntent is created once per process and cached in mSender. Later calls reuse
        // it even when given another context, and cancel depends on this same object.
        if (mSender == null) {
            mSender = PendingIntent.getBroadcast(context, 0, i, 0);
        }

        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (!isForce) {
            am.cancel(mSender);
        }

        long firstime = SystemClock.elapsedRealtime();
        // Schedule the alarm every two minutes
        am.setRepeating(AlarmManager.RTC, firstime,
                2 * 60 * 1000, mSender);
    }
}
