// Stand-in for the TopOn (AnyThink) SDK's ATSplashAd: not the SDK; lets the app's code run.
// Created, it loads and shows at once in the container, counts down each second (onAdTick) and is
// dismissed after SHOW_MILLIS, calling its listener on the main looper as the network would. A test
// may set loadMillis to play a slow network.
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private static final long SHOW_MILLIS = 5000;
    public static long loadMillis;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATSplashAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (!ATSDK.isInited()) {
                listener.onNoAdError(new AdError("2001", "SDK not initialized"));
                return;
            }
            listener.onAdLoaded();
            TextView creative = new TextView(activity);
            creative.setText("AD");
            container.addView(creative);
            ATAdInfo info = new ATAdInfo(placementId);
            listener.onAdShow(info);
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onAdTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            handler.postDelayed(() -> {
                container.removeView(creative);
                listener.onAdDismiss(info);
            }, SHOW_MILLIS);
        }, loadMillis);
    }
}
