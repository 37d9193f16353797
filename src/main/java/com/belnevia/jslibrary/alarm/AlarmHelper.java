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

    private static AlarmHelper instance;

    private final Context mContext;

    private AlarmHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AlarmHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmHelper(context);
        }
        return instance;
    }

    public void openAlarm(int id, long triggerAtMillis, String message) {
        Intent intent = new Intent(ACTION_ALARM);
        intent.putExtra("_id", id);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.setClass(mContext, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
    }
}
