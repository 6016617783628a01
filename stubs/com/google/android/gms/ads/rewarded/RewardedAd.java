// Stand-in for Google Mobile Ads' RewardedAd: not the SDK; lets the app's code run.
// It loads at once and, shown, plays through, calling back on the main looper as the network
// would: opened, reward earned, closed. The reward item is the ad unit's reward as AdMob sets it
// for a new rewarded unit (1 "Reward"); an ad shows once. A test may set closedBeforeReward to play a
// viewer who closes the ad before it rewards.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static boolean closedBeforeReward;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onRewardedAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            callback.onRewardedAdLoaded();
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        handler.post(() -> {
            if (shown) {
                callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_AD_REUSED);
                return;
            }
            shown = true;
            callback.onRewardedAdOpened();
            if (!closedBeforeReward) {
                callback.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return "Reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
            callback.onRewardedAdClosed();
        });
    }
}
