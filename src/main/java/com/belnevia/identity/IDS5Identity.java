package com.belnevia.identity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;

/**
 * Sign-in on the web page of the school's identity system (IDS 5, CAS style). The layout is a
 * WebView showing loginUrl; when the page sends the browser on with a "ticket" parameter, the
 * ticket (name: the address that received it) goes to the server to be checked. resetCache opens
 * logoutUrl, which ends the web session, and then the login page again.
 */
public class IDS5Identity extends Identity {
    private final String loginUrl;
    private final String logoutUrl;
    private WebView web;

    public IDS5Identity(AuthHelper authHelper, int backgroundLayout, int nidsLayout, String loginUrl, String logoutUrl) {
        super(authHelper, backgroundLayout, nidsLayout);
        this.loginUrl = loginUrl;
        this.logoutUrl = logoutUrl;
    }

    @Override
    public TCredentialType getCredentialType() {
        return TCredentialType.IDS5;
    }

    @Override
    protected void onCreateForm(View form, String username) {
        web = (WebView) form;
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // getQueryParameter throws on opaque URIs such as mailto:, so those pass through
                // as if they had no ticket.
                String ticket = uri.isHierarchical() ? uri.getQueryParameter("ticket") : null;
                if (ticket == null) {
                    // False lets the WebView follow every step of the sign-in that has no ticket
                    // yet.
                    return false;
                }
                TCredential credential = new TCredential();
                // A ticket parameter means the URL has a '?'; the name is everything before it,
                // the address that received the ticket.
                credential.setName(url.substring(0, url.indexOf('?')));
                credential.setValue(ticket);
                login(credential);
                // True stops the WebView from loading the ticket address itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the logout page has ended the web session, the login page is opened again.
                if (logoutUrl != null && url.startsWith(logoutUrl)) {
                    view.loadUrl(loginUrl);
                }
            }
        });
        web.loadUrl(loginUrl);
    }

    @Override
    public void resetCache() {
        // Nothing to reset before onCreateForm has made the WebView.
        if (web != null) {
            // Without a logoutUrl the login page is only reloaded; the web session stays.
            web.loadUrl(logoutUrl != null ? logoutUrl : loginUrl);
        }
    }
}
