/*
 * Shows a help page in a WebView, using the URL from the "LOSSURL" intent extra, with back and
 * home buttons. The initTitleBar override keeps the base class's title bar and sets its
 * visibility.
 */
package com.belnevia.campuscard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnevia.campuscard.util.BroadcastUtils;
import com.belnevia.campuscard.view.TitleBar;

public class CampusCardHelpActivity extends CampusCardBaseActivity {
    private ImageView backImg;
    private ImageView goImg;
    private WebView helpWebview;
    private TitleBar mTitleBar = null;

    @Override // com.belnevia.campuscard.CampusCardBaseActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_card_help_main);
        this.helpWebview = (WebView) findViewById(R.id.campus_card_details_webview);
        this.helpWebview.setBackgroundColor(getResources().getColor(R.color.cf6f6f6));
        // JavaScript is turned on, text without a declared charset is read as UTF-8, and a fixed
        // cache mode is set, all before any page loads.
        this.helpWebview.getSettings().setJavaScriptEnabled(true);
        this.helpWebview.getSettings().setDefaultTextEncodingName("utf-8");
        this.helpWebview.getSettings().setCacheMode(2);
        this.backImg = (ImageView) findViewById(R.id.campus_card_help_action_back);
        this.goImg = (ImageView) findViewById(R.id.campus_card_help_action_go);
        // A missing or empty extra loads a fixed fallback page instead.
        if (TextUtils.isEmpty(getIntent().getStringExtra("LOSSURL"))) {
            this.helpWebview.loadUrl("http://www.baidu.com");
        } else {
            this.helpWebview.loadUrl(getIntent().getStringExtra("LOSSURL"));
        }
        this.backImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CampusCardHelpActivity.this.finish();
            }
        });
        // Home does not finish this screen itself. It sends the "BELNEVIA_TOHOME" broadcast
        // through the application context for receivers to act on.
        this.goImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                BroadcastUtils.sendBroadcast(CampusCardHelpActivity.this.getApplicationContext(), "BELNEVIA_TOHOME");
            }
        });
    }

    /**
     * Runs from setContentView in onCreate, before the views above are looked up.
     */
    @Override // com.belnevia.campuscard.CampusCardBaseActivity
    protected void initTitleBar(TitleBar titleBar) {
        this.mTitleBar = titleBar;
        this.mTitleBar.setVisibility(8);
    }
}
