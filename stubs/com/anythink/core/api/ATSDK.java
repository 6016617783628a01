// Stand-in for the TopOn (AnyThink) SDK's ATSDK: not the SDK; lets the app's code run.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public class ATSDK {
    private static String sAppId;

    /** Like the network, ads load only once the SDK is initialised with an app id. */
    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static boolean isInited() {
        return !TextUtils.isEmpty(sAppId);
    }
}
