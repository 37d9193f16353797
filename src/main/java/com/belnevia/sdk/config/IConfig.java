package com.belnevia.sdk.config;

/**
 * Key-value settings of the app, kept in SharedPreferences. Activities and fragments reach the same
 * store through getConfig(), the application through getPreferenceConfig().
 */
public interface IConfig {
    String getString(String key, String defValue);

    void setString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    void setBoolean(String key, boolean value);

    long getLong(String key, long defValue);

    void setLong(String key, long value);
}
