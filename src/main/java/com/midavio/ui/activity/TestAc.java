/*
 * Shows a single WMWebView from the fragment_store layout and loads a fixed shop page into it once
 * init runs.
 */
package com.midavio.ui.activity;

import com.midavio.R;
import com.lv.master.base.MBaseActivity;
import com.web.library.groups.webviewsdk.core.WMWebView;

public class TestAc extends MBaseActivity {
    @Override
    public void init() {
        super.init();
        ((WMWebView) findViewById(R.id.webView)).loadUrl("https://retail.example/saas/retail/shop/index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }
}
