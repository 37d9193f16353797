package com.belnevia.scc.android.sdk.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where the backend is, the app's credentials, and the key under which each service class is reached. */
@SuppressWarnings("rawtypes")
public class AppConfig {
    private String apiUrl;
    private String appKey;
    private String appSecret;
    /**
     * LinkedHashMap keeps services in the order map() was called; mapping a class again replaces
     * its key but keeps its place.
     */
    private final Map<Class, String> apiMapping = new LinkedHashMap<Class, String>();

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void map(Class service, String key) {
        apiMapping.put(service, key);
    }

    /**
     * Returns the live map, not a copy, so later map() calls show through it.
     */
    public Map<Class, String> getApiMapping() {
        return apiMapping;
    }
}
