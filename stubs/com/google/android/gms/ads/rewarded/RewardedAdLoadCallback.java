// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: not the SDK; lets the app's code run.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
