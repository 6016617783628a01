/*
 * Rewarded video through Google Mobile Ads. Each onRequestAd builds a new RewardedAd for the
 * model's ad id and loads it, and once it loads the ad is shown at once on the activity given at
 * construction. Every SDK callback is forwarded to the AdListener tagged GoogleAD, so
 * setAdListener must be called before onRequestAd. onFinish drops the ad and the activity.
 */
package com.midavio.ad.google;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GoogleGamerAdManager implements IAdManager {
    /**
     * Replaced on every request and set to null by onFinish.
     */
    private RewardedAd rewardedVideoAd;
    private Activity mCurrentActivity;
    AdListener onAdListener;
    private String mUserId;

    public GoogleGamerAdManager(String userId, Activity activity) {
        mUserId = userId;
        mCurrentActivity = activity;
    }

    private void createAd(AdModel gameAdEntity) {
        rewardedVideoAd = new RewardedAd(mCurrentActivity,
                gameAdEntity.getAdId());
    }

    @Override
    public void onRequestAd(AdModel gameAdEntity) {
        // Builds a fresh RewardedAd each time, so a second request replaces the reference held for
        // the first.
        createAd(gameAdEntity);
        rewardedVideoAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // A one-element array lets the anonymous show callback set the flag from inside.
                // It is created per loaded ad, so each show starts at false.
                final boolean[] isSuccess = {false};
                // onAdLoad fires before show is called, so the listener sees the load event ahead
                // of any open or reward event.
                onAdListener.onAdLoad(ADType.GoogleAD);
                System.out.println("Google onRewardedAdLoaded");
                rewardedVideoAd.show(mCurrentActivity, new RewardedAdCallback() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                        System.out.println("Google onUserEarnedReward");
                        // A reward is reported as video completed, then rewarded, and the flag
                        // marks the play as a success for the close handler.
                        onAdListener.onAdVideoCompleted(ADType.GoogleAD);
                        onAdListener.onAdRewarded(ADType.GoogleAD);
                        isSuccess[0] = true;
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        super.onRewardedAdFailedToShow(errorCode);
                        // A failure to show is reported through the same onAdFaildToLoad event as
                        // a load failure.
                        onAdListener.onAdFaildToLoad(ADType.GoogleAD);
                        System.out.println("Google onRewardedAdFailedToShow: " + errorCode);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        super.onRewardedAdClosed();
                        System.out.println("Google onRewardedAdClosed: ");
                        // Closing reports onPlaySuccess only when onUserEarnedReward ran, and
                        // onPlayFail when the ad was closed before the reward.
                        onAdListener.onAdClosed(ADType.GoogleAD);
                        if (isSuccess[0]) {
                            onAdListener.onPlaySuccess(ADType.GoogleAD);
                        } else {
                            onAdListener.onPlayFail(ADType.GoogleAD);
                        }

                    }

                    @Override
                    public void onRewardedAdOpened() {
                        super.onRewardedAdOpened();
                        System.out.println("Google onRewardedAdOpened: ");
                        // Opening reports both onAdOpened and onAdVideoStarted, in that order.
                        onAdListener.onAdOpened(ADType.GoogleAD);
                        onAdListener.onAdVideoStarted(ADType.GoogleAD);
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // When loading fails, no show takes place, so no close, play-success or play-fail
                // event follows.
                onAdListener.onAdFaildToLoad(ADType.GoogleAD);
                System.out.println("Google onRewardedAdFailedToLoad: " + errorCode);
            }
        });
    }

    @Override
    public void onInit() {

    }

    @Override
    public void setAdListener(AdListener onAdVideoListener) {
        this.onAdListener = onAdVideoListener;
    }

    @Override
    public void onFinish() {
        rewardedVideoAd = null;
        mCurrentActivity = null;
    }
}
