/*
 * Shows the page named by the String extra "url" in a WebView that fills the screen, with
 * JavaScript on, and puts the same url as text in the title bar, which uses the back layout and
 * the chosen theme's background.
 */
package com.belnevia.zgmzdx.activity.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

/**
 * A web page (the String extra "url") under a title bar that shows the url; back closes.
 */
public class WebViewActivity extends AbsActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this view instead of
        // passing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getTitleOperation() {
        return 3;
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public boolean onTitleBarViewCreated(TextView title) {
        title.setText(getIntent().getStringExtra("url"));
        return true;
    }

    @Override
    public void onBackAction() {
        // Back goes straight to the activity, so the page's own history is never stepped through.
        onBackPressed();
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }
}
