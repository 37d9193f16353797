/*
 * Schedules a one-shot alarm that wakes the device at a wall-clock time and broadcasts the message
 * to AlarmReceiver. The caller's id tells alarms apart.
 */
package com.belnevia.jslibrary.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 页面设置的提醒:到时由 {@link AlarmReceiver} 显示提醒内容。
 * 闹钟以 id 区分,与 DetailActivity.cancelAlarm 取消时构造的 PendingIntent 相同
 */
public class AlarmHelper {

    public static final String ACTION_ALARM = "com.wisedu.ijinzhi.CONFERENCE_ALARM";

    public static final String EXTRA_MESSAGE = "message";

    private final Context mContext;

    private AlarmHelper(Context context) {
        // Only the application context is kept, so a helper made from an activity does not hold
        // that activity.
        mContext = context.getApplicationContext();
    }

    /** Holds nothing but the application context, so each caller may have its own. */
    public static AlarmHelper getInstance(Context context) {
        return new AlarmHelper(context);
    }

    public void openAlarm(int id, long triggerAtMillis, String message) {
        Intent intent = new Intent(ACTION_ALARM);
        // The id also travels as an extra on the intent.
        intent.putExtra("_id", id);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.setClass(mContext, AlarmReceiver.class);
        // The id is the request code, so a second alarm with the same id replaces the first, and
        // FLAG_UPDATE_CURRENT puts the new message into it. Different ids keep separate alarms.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads triggerAtMillis as wall-clock milliseconds since the epoch.
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
    }
}
