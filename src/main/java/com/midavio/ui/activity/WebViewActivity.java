/*
 * Opens a web page with a title: start puts the URL and title into the intent, getIntentData reads
 * them back, setUrl hands the URL to the base web view activity, and init sets up the title bar.
 */
package com.midavio.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.midavio.R;
import com.lv.ui.base.MBaseWebviewActivity;

public class WebViewActivity extends MBaseWebviewActivity {

    /**
     * Public keys, so callers building their own intent use the same names that start uses.
     */
    public static final String WEB_URL_KEY = "WEB_URL_KEY";
    public static final String WEB_TITLE_KEY = "WEB_TITLE_KEY";
    private String webviewUrl;
    private String TAG = "NewsDetailActivity";
    private String title;

    /**
     * Returns null when no URL extra was passed.
     */
    @Override
    protected String setUrl() {
        return webviewUrl;
    }

    @Override
    public void init() {
        initTitle();
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL_KEY, url);
        intent.putExtra(WEB_TITLE_KEY, title);
        context.startActivity(intent);
    }

    private void initTitle() {
        setTitleText(title);
        setTitleLeftVisible(true);
        setStatusBar(R.color.white);
    }

    @Override
    public void getIntentData() {
        webviewUrl = getIntent().getStringExtra(WEB_URL_KEY);
        title = getIntent().getStringExtra(WEB_TITLE_KEY);
    }
}
