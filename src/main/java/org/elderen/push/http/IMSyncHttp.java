package org.elderen.push.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.elderen.push.ChatManager;
import org.elderen.push.config.L;
import org.json.JSONObject;

/**
 * Fetches the chat messages after a sync key: POST {apiUrl}/oImService?_m=sync with the form field
 * syncKey and the SCC-AT header. The reply is the JSON envelope {"code":"0","ret":{...}}, whose
 * ret carries the next "syncKey" and the messages; the manager stores the key and passes ret on.
 */
public class IMSyncHttp extends AsyncTask<String, Void, Void> {

    private ChatManager mManager;

    public IMSyncHttp(ChatManager manager) {
        mManager = manager;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mManager.getApiUrl() + "/oImService?_m=sync").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("SCC-AT", mManager.getSccAt());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // The key is URL-encoded so characters such as & or = stay inside the one field.
            out.write(("syncKey=" + URLEncoder.encode(params[0], "UTF-8")).getBytes("UTF-8"));
            out.close();
            // An HTTP error status throws here, so such replies only reach the log.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // Only code "0" reaches the manager. Any other code or failure passes nothing on, so
            // no new key is saved.
            if ("0".equals(json.optString("code"))) {
                JSONObject ret = json.getJSONObject("ret");
                // syncKey is read before ret is passed on, so a ret without it throws and only
                // logs.
                mManager.saveSyncKey(ret.getString("syncKey"), ret.toString());
            } else {
                L.e("sync refused: " + json.optString("msg"));
            }
        } catch (Exception e) {
            // Every failure, malformed JSON included, is only logged. The task gives no result
            // either way.
            L.e("sync failed: " + e);
        }
        return null;
    }
}
