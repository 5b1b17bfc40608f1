/*
 * Shows a help page. It sends contentId under the "helpPage" key through ShowNewsContentListAction
 * and renders the first returned item in a ProgressWebView. The view is bound and configured in
 * onCreateInitView. The request goes out from afterLayout, and its callback writes to pwv_help, so
 * the view has to be bound by then. A URL item is loaded directly, an HTML item is wrapped and
 * converted first, and an empty list or a failed request only shows a toast.
 */
package com.prinolix.qrcode.shanxi.xianyang.activity;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.tomyang.whpe.qrcode.utils.RichText2Html;
import com.prinolix.qrcode.shanxi.xianyang.R;
import com.prinolix.qrcode.shanxi.xianyang.bigtools.ToastUtils;
import com.prinolix.qrcode.shanxi.xianyang.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.shanxi.xianyang.parent.NormalTitleActivity;
import com.prinolix.qrcode.shanxi.xianyang.utils.CommonUtils;
import com.prinolix.qrcode.shanxi.xianyang.view.ProgressWebView;

public class ActivityUsehelp extends NormalTitleActivity {

    private ProgressWebView pwv_help;
    /**
     * Sent as the third argument of the help request; loadHelpContent reads it when afterLayout
     * runs.
     */
    protected String contentId = "4";


    @Override
    protected void afterLayout() {
        super.afterLayout();
        loadHelpContent();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }


    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_usehelpnew);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.usehelp_title));
        pwv_help = findViewById(R.id.pwv_help);
        initWebview();
    }

    private void initWebview() {
        // JavaScript and DOM storage are on so scripted pages work, and LOAD_NO_CACHE makes each
        // load go to the network instead of the HTTP cache.
        WebSettings webSettings = pwv_help.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        // The app cache goes in the app-private directory named "cache", which getDir creates if
        // it is missing.
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }


    private void loadHelpContent() {
        ShowNewsContentListAction usehelpAction = new ShowNewsContentListAction(ActivityUsehelp.this, new ShowNewsContentListAction.Inter_ShowNewsContentList() {

            @Override
            public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
                // An empty content list gets the generic request-error toast and nothing is
                // loaded.
                if (CommonUtils.isEmptyList(getinfo.getContentList())) {
                    ToastUtils.showToast(ActivityUsehelp.this, getString(R.string.app_request_exception_msg));
                    return;
                }

                // Only the first item is used; an item whose type is neither "URL" nor "HTML"
                // leaves the page blank without any message.
                if (getinfo.getContentList().get(0).getContentType().equals("URL")) {
                    Log.e("YC", "url新闻广告" + getinfo.getContentList().get(0).getContentDesc());
                    loadUrl(getinfo.getContentList().get(0).getContent());

                } else if (getinfo.getContentList().get(0).getContentType().equals("HTML")) {
                    Log.e("YC", "html新闻广告");
                    // The viewport tag is put in front so the fragment fits the device width with
                    // scaling disabled; the result is rendered from the string itself as UTF-8
                    // HTML rather than loaded from an address.
                    String htmlText = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,viewport-fit=cover\">" + getinfo.getContentList().get(0).getContent();
                    htmlText = RichText2Html.INSTANCE.transContent(htmlText);
                    pwv_help.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onShowNewsContentListFaild(String resmsg) {
                ToastUtils.showToast(ActivityUsehelp.this, getString(R.string.app_request_exception_msg));
            }

        });
        // A logged-out user sends an empty phone string.
        String phone = "";
        if (sharePreferenceLogin.getLoginStatus()) {
            phone = sharePreferenceLogin.getLoginPhone();
        }
        usehelpAction.sendAction("helpPage", phone, contentId);
    }

    private void loadUrl(String url) {
        // Each call replaces the WebView's client; only the URL path installs one, so HTML content
        // keeps the default client.
        pwv_help.loadUrl(url);
        LogUtils.e("url=" + url);
        // 证书校验失败时拒绝加载
        pwv_help.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed first, then destroy releases the WebView; pwv_help must not be
        // used after this.
        pwv_help.removeAllViews();
        pwv_help.destroy();
    }
}
