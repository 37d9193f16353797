package com.belnevia.sdk.db.setting;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/** Named numeric settings of the app (e.g. the newest timestamp a list has seen). */
public class Settings {
    private final SharedPreferences prefs;

    @Inject
    public Settings(Context context) {
        prefs = context.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }
}
