// Stand-in for the Pangle (ByteDance) SDK's TTAdSdk: not the SDK; lets the app's code run.
// The ad manager exists once the SDK is initialised with a config.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        sAdManager = new TTAdManager(config);
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
