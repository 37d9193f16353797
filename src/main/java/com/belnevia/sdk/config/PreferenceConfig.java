package com.belnevia.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/** IConfig over one SharedPreferences file. */
public class PreferenceConfig implements IConfig {
    private final SharedPreferences prefs;

    public PreferenceConfig(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void setString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }
}
