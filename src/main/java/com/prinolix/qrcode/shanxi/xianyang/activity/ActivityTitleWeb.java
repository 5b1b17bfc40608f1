/*
 * Loads a web page in a WebView under a title, and takes both the address and the title from the
 * intent.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;

/**
 * Shows the page of the "weburl" extra under the title of the "webtitle" extra.
 */
public class ActivityTitleWeb extends NormalTitleActivity {

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_usehelpnew);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getIntent().getStringExtra("webtitle"));
        WebView webView = findViewById(R.id.pwv_help);
        // JavaScript and DOM storage are turned on so that scripted pages and pages using
        // localStorage can work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link clicks inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
