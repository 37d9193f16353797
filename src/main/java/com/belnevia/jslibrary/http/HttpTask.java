/*
 * Runs an HTTP GET or POST on a new thread, retrying up to a given number of attempts, and hands
 * the body or the last error to a listener on the main thread. request builds the URL, lets
 * writeBody fill a POST body, checks for a 2xx status and reads the response as UTF-8. writeBody
 * is the hook a subclass replaces to send a different body.
 */
package com.belnevia.jslibrary.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 在后台线程执行 GET/POST 请求,结果在主线程回调
 */
public class HttpTask {

    public static final int REQUEST_TYPE_GET = 1;

    public static final int REQUEST_TYPE_POST = 2;

    /**
     * Shared by all tasks; results are posted through it to the UI thread.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param times 最多请求的次数
     * @param type {@link #REQUEST_TYPE_GET} 或 {@link #REQUEST_TYPE_POST}
     */
    public void start(final RequestObject obj, final int times, final int type, final IHttpResponseListener listener) {
        new Thread() {
            @Override
            public void run() {
                String body = null;
                String err = null;
                // The loop stops at the first body. Example: with times 3, a failed first attempt
                // and a good second one make two requests and report success. With times 0 nothing
                // is sent and onError gets null.
                for (int i = 0; i < times && body == null; i++) {
                    try {
                        body = request(obj, type);
                    } catch (IOException e) {
                        // Only the last failure's text is kept.
                        err = e.toString();
                    }
                }
                final String result = body;
                final String error = err;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.doHttpResponse(result);
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        }.start();
    }

    private String request(RequestObject obj, int type) throws IOException {
        String form = encode(obj.params);
        boolean post = type == REQUEST_TYPE_POST;
        String url = post || form.length() == 0 ? obj.url : obj.url + (obj.url.contains("?") ? "&" : "?") + form;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (post) {
                conn.setDoOutput(true);
                // The body has to be written before getResponseCode below, which sends the
                // request.
                writeBody(conn, obj);
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                FileManager.copy(in, bytes);
            } finally {
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** 写 POST 的请求头和请求体,这里是表单 */
    protected void writeBody(HttpURLConnection conn, RequestObject obj) throws IOException {
        // The form is the same encoding that GET puts in the URL.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(encode(obj.params).getBytes("UTF-8"));
        out.close();
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Keys and values are URL-encoded as UTF-8 and joined with &; their order follows the
        // map's iteration.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
