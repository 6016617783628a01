// Small working replacement of the WebViewSdk's WMWebView: an android.webkit.WebView for layouts.
package com.web.library.groups.webviewsdk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WMWebView extends WebView {
    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
