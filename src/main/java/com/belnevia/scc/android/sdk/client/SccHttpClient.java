package com.belnevia.scc.android.sdk.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The blocking HTTP transport of the service calls. It carries the session token: every request sends it
 * as SCC-ST while one is set.
 */
public class SccHttpClient {
    /**
     * volatile so a token set on one thread is seen by requests running on pool threads.
     */
    private volatile String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** POSTs body to url with the given headers and returns the reply body; a non-200 reply is an IOException. */
    public byte[] post(String url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // 15 s to connect and 30 s to read the reply; a timeout surfaces as an IOException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-thrift");
            // Caller headers are set after the default, so a caller's Content-Type replaces it.
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // Read once into a local so a concurrent setToken cannot change it between the null
            // check and the header.
            String st = token;
            if (st != null) {
                conn.setRequestProperty("SCC-ST", st);
            }
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; the whole reply is buffered
            // in memory.
            for (int n; (n = in.read(buf)) > 0;) {
                reply.write(buf, 0, n);
            }
            in.close();
            return reply.toByteArray();
        } finally {
            // Runs on every path, including the non-200 throw.
            conn.disconnect();
        }
    }
}
