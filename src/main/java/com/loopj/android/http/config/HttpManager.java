/*
 * Builds each call on a shared synchronous client: send turns the parameter map into a form,
 * copies the headers under the instance lock and posts to prefix plus path, with the handler's
 * callbacks done before it returns. postScc runs that in a task on a lazily created static pool,
 * may send once more after the interpator's sign-in, and always posts handler.deliver() to the
 * main looper. postServiceSync uses the same send on the caller's thread. shutdown() discards the
 * pool, and the next postScc makes a new one.
 */
package com.loopj.android.http.config;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON service calls: POST {prefix}{path} with form parameters (objects as Gson JSON) and the headers of the
 * config's head map plus those added here. postScc runs in the background; when the interpator finds the
 * session failed and signs in again, the call is sent once more; the handler is then called on the main thread.
 */
public class HttpManager {
    /**
     * SyncHttpClient finishes each request on the calling thread, so the handler's fields are set
     * when post returns; one client serves every manager.
     */
    private static final SyncHttpClient CLIENT = new SyncHttpClient();
    private static ExecutorService pool;

    private final HttpConfig config;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    private HttpManager(HttpConfig config) {
        this.config = config;
        // The config's header map is copied once; later changes to it are not seen, while prefix
        // and interpator are read from the shared config on every call.
        if (config.headMap != null) {
            headers.putAll(config.headMap);
        }
    }

    public static HttpManager create(HttpConfig config) {
        return new HttpManager(config);
    }

    public static HttpManager create(String prefix) {
        HttpConfig config = new HttpConfig();
        config.setPrefix(prefix);
        return new HttpManager(config);
    }

    /** Drops the calls still queued or running (used on logout). */
    public static synchronized void shutdown() {
        if (pool != null) {
            // Queued tasks are dropped and never deliver; running ones are interrupted, but their
            // finally block still posts deliver.
            pool.shutdownNow();
            pool = null;
        }
    }

    private static synchronized ExecutorService pool() {
        if (pool == null) {
            // A cached pool starts a thread when none is idle, so calls run side by side with no
            // order between them.
            pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "scc-json");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return pool;
    }

    /**
     * An existing name keeps its place and gets the new value; the lock matches the copy in send,
     * so a running call sees the old or the new set whole.
     */
    public synchronized void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void postScc(final String path, final AutoHttpResponseHandler handler, final Map<String, Object> params) {
        pool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    send(path, params, handler);
                    RequestInterpator interpator = config.interpator;
                    // One retry at most, and only when an interpator exists, rejects the status
                    // and signs in again; the second send overwrites the handler's fields, so only
                    // its reply is delivered.
                    if (interpator != null && !interpator.intercept(config.prefix + path, handler.getStatus()) && interpator.loginOffline()) {
                        send(path, params, handler);
                    }
                } finally {
                    // In finally, so the handler hears back even if send or the interpator throws,
                    // with whatever fields it holds, state -1 if none were set.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.deliver();
                        }
                    });
                }
            }
        });
    }

    /** Sends the call on this thread and returns the reply body; a failed exchange gives {"code":"-1","msg":...}. */
    public String postServiceSync(String path, Map<String, Object> params) {
        final String[] reply = new String[1];
        send(path, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                reply[0] = responseBody;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                try {
                    reply[0] = responseBody != null ? responseBody
                            : new JSONObject().put("code", "-1").put("msg", String.valueOf(error)).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return reply[0];
    }

    private void send(String path, Map<String, Object> params, com.loopj.android.http.ResponseHandlerInterface handler) {
        RequestParams form = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, Object> p : params.entrySet()) {
                Object v = p.getValue();
                if (v != null) {
                    // Plain values go as their text, anything else as Gson JSON: 5 gives "5", true
                    // gives "true", and a list of "a" and "b" gives ["a","b"]; null values are
                    // left out.
                    form.put(p.getKey(), v instanceof String || v instanceof Number || v instanceof Boolean
                            ? v.toString() : GsonProvider.getInstance().toJson(v));
                }
            }
        }
        List<Header> list = new ArrayList<Header>();
        synchronized (this) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                list.add(new BasicHeader(h.getKey(), h.getValue()));
            }
        }
        CLIENT.post(null, config.prefix + path, list.toArray(new Header[0]), form, null, handler);
    }

    public static class HttpConfig {
        private String prefix;
        private RequestInterpator interpator;
        private Map<String, String> headMap;

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setRequestInterpator(RequestInterpator interpator) {
            this.interpator = interpator;
        }

        public void setHeadMap(Map<String, String> headMap) {
            this.headMap = headMap;
        }
    }
}
