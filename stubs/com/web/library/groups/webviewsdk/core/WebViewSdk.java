// Small working replacement of the WebViewSdk: keeps the host it is initialised with and the app
// ticket the store login gives it.
package com.web.library.groups.webviewsdk.core;

public class WebViewSdk {
    private static final WebViewSdk sInstance = new WebViewSdk();
    private String mHost;
    private String mAppTicket;

    public static WebViewSdk getInstance() {
        return sInstance;
    }

    public void init(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }

    public void setAppTicket(String appTicket) {
        mAppTicket = appTicket;
    }

    public String getAppTicket() {
        return mAppTicket;
    }
}
