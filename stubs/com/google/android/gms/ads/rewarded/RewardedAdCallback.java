// Stand-in for Google Mobile Ads' RewardedAdCallback: not the SDK; lets the app's code run.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
