/*
 * Keeps the calendar module's sign-in state, a visitor flag and a token, in a private preferences
 * file. One lazily created shared instance holds no data of its own.
 */
package com.belnevia.jinzhiws.activity.calendar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 日历模块的登录状态:是否游客和令牌,保存在 "calendar" 中
 */
public class CalendarManager {

    private static final String PREFS = "calendar";

    private static CalendarManager instance;

    public static synchronized CalendarManager getInstance() {
        if (instance == null) {
            instance = new CalendarManager();
        }
        return instance;
    }

    public void saveIsVisitor(Context context, boolean isVisitor) {
        // commit() writes synchronously, so the flag is stored before the call returns.
        prefs(context).edit().putBoolean("isVisitor", isVisitor).commit();
    }

    public void updateToken(Context context, String token) {
        prefs(context).edit().putString("token", token).commit();
    }

    /**
     * Each call looks up the same private file by name.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
