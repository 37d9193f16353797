/*
 * Sends one URL-encoded form POST on a background thread and passes the reply body, decoded as
 * UTF-8, to the subclass's callBack on the main thread. params[0] is the URL and the rest are
 * name/value pairs, with a null value sent as empty. Any exception gives callBack null; this
 * includes getInputStream throwing on an HTTP status of 400 or above. mTag only labels the warning
 * log.
 */
package util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to the phone service in the background and hands the reply text to callBack on the
 * main thread. execute(url, key1, value1, key2, value2, ...); a failed request gives null.
 */
public abstract class BGTask extends AsyncTask<String, Void, String> {
    protected Context mContext;
    private String mTag;

    public BGTask(Context context, String tag) {
        mContext = context;
        mTag = tag;
    }

    public abstract void callBack(String result);

    @Override
    protected String doInBackground(String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // The bound i + 1 < params.length drops a trailing name that has no value. For
            // example, with four params the pair at 1 and 2 is sent and params[3] is ignored.
            for (int i = 1; i + 1 < params.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            // Both the connect and the read wait are limited to ten seconds, so a stalled server
            // ends in the null result rather than holding the task.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;) {
                body.write(buf, 0, n);
            }
            in.close();
            // The whole reply is buffered before it is decoded. A multi-byte UTF-8 character split
            // across two 4096-byte reads is therefore decoded intact.
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.w("BGTask", mTag + " failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, so callBack may update views directly.
        callBack(result);
    }
}
