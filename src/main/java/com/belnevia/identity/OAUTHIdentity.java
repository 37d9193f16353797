/*
 * Runs the OAuth 1.0a exchange through Exec tasks, each doing one signed POST in call and handling
 * the reply in onComplete. onCreateForm wires the WebView and starts requestToken; its reply fills
 * token and tokenSecret and loads the authorise page. When the provider redirects to the callback,
 * the verifier goes to accessToken, whose reply becomes the credential passed to Identity.login.
 * token and tokenSecret are shared between the steps: post signs with them, so they are cleared
 * before a request token is asked for. resetCache starts again from a new request token; a failed
 * request only shows a toast.
 */
package com.belnevia.identity;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign-in at an OAuth 1.0a provider: a request token from requestTokenURL, the user's consent on
 * authorizeURL in the layout's WebView (the root of the layout), then the access token from
 * accessTokenURL, which goes to the server as the credential (name: token, value: token secret).
 * Requests are signed with HMAC-SHA1.
 */
public class OAUTHIdentity extends Identity {
    /**
     * Sent as oauth_callback; the WebView spots the provider's redirect by this prefix.
     */
    private static final String CALLBACK = "belnevia-oauth://callback";

    private final String consumerKey;
    private final String consumerSecret;
    private final String requestTokenURL;
    private final String accessTokenURL;
    private final String authorizeURL;
    /**
     * Hold the request token and its secret from requestToken until accessToken signs with them.
     */
    private String token;
    private String tokenSecret;
    private WebView web;

    public OAUTHIdentity(AuthHelper authHelper, int backgroundLayout, int nidsLayout, String consumerKey, String consumerSecret,
            String requestTokenURL, String accessTokenURL, String authorizeURL) {
        super(authHelper, backgroundLayout, nidsLayout);
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.requestTokenURL = requestTokenURL;
        this.accessTokenURL = accessTokenURL;
        this.authorizeURL = authorizeURL;
    }

    @Override
    public TCredentialType getCredentialType() {
        return TCredentialType.OAUTH;
    }

    @Override
    protected void onCreateForm(View form, String username) {
        web = (WebView) form;
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(CALLBACK)) {
                    return false;
                }
                // The verifier from the redirect goes to accessToken; returning true stops the
                // WebView from loading the callback address itself.
                accessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
                return true;
            }
        });
        // The WebView stays blank until the request-token reply loads the authorise page.
        requestToken();
    }

    @Override
    public void resetCache() {
        // web is null until onCreateForm has run, so nothing restarts before then.
        if (web != null) {
            requestToken();
        }
    }

    private void requestToken() {
        // Cleared first so post signs with the consumer secret alone and sends no oauth_token.
        token = null;
        tokenSecret = null;
        Exec.exe(new Task<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return post(requestTokenURL, "oauth_callback", CALLBACK);
            }

            @Override
            public void onComplete(Map<String, String> reply) {
                token = reply.get("oauth_token");
                tokenSecret = reply.get("oauth_token_secret");
                // The token is joined with & when authorizeURL already has a query, and with ?
                // otherwise.
                web.loadUrl(authorizeURL + (authorizeURL.contains("?") ? "&" : "?") + "oauth_token=" + encode(token));
            }

            @Override
            public void onError(Exception e) {
                failed(e);
            }
        });
    }

    private void accessToken(final String verifier) {
        Exec.exe(new Task<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return post(accessTokenURL, "oauth_verifier", verifier);
            }

            @Override
            public void onComplete(Map<String, String> reply) {
                TCredential credential = new TCredential();
                // The access token and its secret become the credential; the token fields still
                // hold the request token.
                credential.setName(reply.get("oauth_token"));
                credential.setValue(reply.get("oauth_token_secret"));
                login(credential);
            }

            @Override
            public void onError(Exception e) {
                failed(e);
            }
        });
    }

    private void failed(Exception e) {
        if (getActivity() != null) {
            // String.valueOf shows a null message as the text null; nothing shows once the login
            // screen has detached.
            Toast.makeText(getActivity(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** A signed POST with the oauth parameters in the Authorization header; the form-encoded reply. */
    private Map<String, String> post(String url, String name, String value) throws Exception {
        // A TreeMap keeps the parameters sorted by name, the order the signature base string
        // needs; the same map later builds the header.
        Map<String, String> oauth = new TreeMap<String, String>();
        oauth.put("oauth_consumer_key", consumerKey);
        oauth.put("oauth_nonce", UUID.randomUUID().toString().replace("-", ""));
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        oauth.put("oauth_version", "1.0");
        if (token != null) {
            oauth.put("oauth_token", token);
        }
        oauth.put(name, value);
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> p : oauth.entrySet()) {
            params.append(params.length() == 0 ? "" : "&").append(encode(p.getKey())).append('=').append(encode(p.getValue()));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        // The signing key is the encoded consumer secret, then &, then the encoded token secret,
        // which is empty before a request token exists.
        String key = encode(consumerSecret) + "&" + encode(tokenSecret == null ? "" : tokenSecret);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        // The parameter string is encoded again as a whole, so a value a b appears as a%2520b in
        // the base string.
        String base = "POST&" + encode(url) + "&" + encode(params.toString());
        // Added only after signing, so the signature is not part of its own base string.
        oauth.put("oauth_signature", Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP));

        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> p : oauth.entrySet()) {
            // Length 6 means only "OAuth " is there, so the first pair gets no leading comma.
            header.append(header.length() == 6 ? "" : ", ").append(encode(p.getKey())).append("=\"").append(encode(p.getValue())).append('"');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", header.toString());
            connection.setDoOutput(true);
            // Every parameter is in the header, so the POST is sent with an empty body.
            connection.getOutputStream().close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException(url + ": HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            Map<String, String> reply = new HashMap<String, String>();
            for (String pair : body.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without = or with an empty name are skipped; oauth_token=a%2Bb gives the
                // value a+b.
                if (eq > 0) {
                    reply.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    /** RFC 3986 percent-encoding, as OAuth signs it. */
    private static String encode(String s) {
        try {
            // URLEncoder does form encoding; the replacements give RFC 3986: a space becomes %20
            // rather than +, * becomes %2A, and ~ stays literal, so a b*~ gives a%20b%2A~. A
            // literal + was already turned into %2B, so only spaces are hit.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch does not run in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
