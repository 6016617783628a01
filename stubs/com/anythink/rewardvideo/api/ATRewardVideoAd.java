// Stand-in for the TopOn (AnyThink) SDK's ATRewardVideoAd: not the SDK; lets the app's code run.
// It loads at once and, when shown, plays through, calling its listener on the main looper as the
// network would: play start, play end, reward, closed.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setUserData(String userId, String customData) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (!ATSDK.isInited()) {
                listener.onRewardedVideoAdFailed(new AdError("2001", "SDK not initialized"));
                return;
            }
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        handler.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
