package com.belnevia.scc.android.sdk.client;

import com.loopj.android.http.AsyncHttpClient;

/** The shared HTTP clients: the service transport and the loopj client used for uploads. */
public final class HttpClientFactory {
    private static SccHttpClient syncClient;
    private static AsyncHttpClient asyncClient;

    private HttpClientFactory() {
    }

    /**
     * Created on first use; synchronized so two threads calling at once never build two clients
     * and lose a token.
     */
    public static synchronized SccHttpClient getSyncHttpClient() {
        if (syncClient == null) {
            syncClient = new SccHttpClient();
        }
        return syncClient;
    }

    /**
     * The same lazy single instance, for the loopj client.
     */
    public static synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncClient == null) {
            asyncClient = new AsyncHttpClient();
        }
        return asyncClient;
    }
}
