// Stand-in for the Pangle (ByteDance) SDK's TTAdManager: not the SDK; lets the app's code run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(config);
    }

    /** The network asks for its optional permissions (phone state, location); the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
