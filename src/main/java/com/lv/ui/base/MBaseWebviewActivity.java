package com.lv.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lv.master.base.MBaseActivity;
import com.lv.ui.R;

/**
 * Screen with the title bar over a WebView that shows setUrl(). The page is loaded in initView,
 * since subclasses replace init().
 */
public abstract class MBaseWebviewActivity extends MBaseActivity {
    protected abstract String setUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(setUrl());
    }
}
