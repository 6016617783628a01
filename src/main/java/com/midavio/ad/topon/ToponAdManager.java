/*
 * Single shared manager for TopOn rewarded video, reached through getInstance. initToponManager
 * records the user, activity, param and ad model, then rebuilds the ATRewardVideoAd when none is
 * ready or the ad id has changed. onInit starts a load; onRequestAd shows the ad if it is ready
 * and otherwise starts another load. The listener attached in init forwards load, playback, close
 * and reward events to the AdListener. initToponManager has to run before onInit or onRequestAd,
 * since those use the ad it creates, and setAdListener must come before any SDK callback.
 */
package com.midavio.ad.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;

public class ToponAdManager implements IAdManager {
    private ATRewardVideoAd mRewardVideoAd;
    private Activity mCurrentActivity;
    private String TAG = "ToponAdManager";
    /**
     * True only when an earlier model existed and its ad id differs from the new model's.
     */
    private Boolean changeAdId = false;
    private AdModel adModel;
    private String mUserId;
    private String param;

    public static ToponAdManager getInstance() {
        return ToponAdManagerHolder.toponAdManager;
    }

    AdListener onAdListener;
    private boolean isPlaying = false;

    public void initToponManager(String userId, Activity currentActivity, String param, AdModel model) {
        mUserId = userId;
        mCurrentActivity = currentActivity;
        this.param = param;

        // Compares the stored model with the incoming one before adModel is overwritten. On the
        // first call adModel is null, so the result is false; going from id "A" to "B" gives true,
        // and "A" to "A" gives false.
        if (adModel != null && !adModel.getAdId().equals(model.getAdId())) {
            changeAdId = true;
        } else changeAdId = false;

        this.adModel = model;
        init();
    }

    @Override
    public void onInit() {
        Log.e(TAG, param);
        // Results arrive at onRewardedVideoAdLoaded or onRewardedVideoAdFailed on the listener set
        // in init.
        mRewardVideoAd.load();
    }

    @Override
    public void onRequestAd(AdModel model) {
        if (mRewardVideoAd != null) {
            // When the ad isn't ready, this request only starts a load; a successful load reports
            // onAdLoad, and a later request is needed to show it.
            if (mRewardVideoAd.isAdReady()) {
                Log.e(TAG, "isready");
                mRewardVideoAd.show();
            } else {
                Log.e(TAG, "notready");
                mRewardVideoAd.load();
            }
        } else {
            Log.e(TAG, "notready");
            mRewardVideoAd.load();
        }
    }

    @Override
    public void setAdListener(AdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    private void init() {
        // recreate the ad when none is ready or the ad id has changed
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdReady() || changeAdId) {
            // When the existing ad is ready and the id is unchanged, the old instance and its
            // listener are kept, so it stays bound to the activity it was first created with.
            mRewardVideoAd = new ATRewardVideoAd(mCurrentActivity, adModel.getAdId());
            mRewardVideoAd.setUserData(mUserId,"");
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e(TAG, "onRewardedVideoAdLoaded");
                    // Reports a load but does not show; showing is left to onRequestAd.
                    onAdListener.onAdLoad(ADType.TOPON);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    {

                        Log.e(TAG, "onRewardedVideoAdFailed error:" + errorCode.printStackTrace());
                        onAdListener.onAdFaildToLoad(ADType.TOPON);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    {
                        Log.e(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                        onAdListener.onAdVideoStarted(ADType.TOPON);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    {
                        Log.e(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                        // Play end maps to completed; the reward comes separately through
                        // onReward.
                        onAdListener.onAdVideoCompleted(ADType.TOPON);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    {
                        Log.e(TAG, "onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());
                        onAdListener.onPlayFail(ADType.TOPON);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    {
                        Log.e(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                        onAdListener.onAdClosed(ADType.TOPON);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.e(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    {
                        Log.e(TAG, "onReward:\n" + entity.toString());
                        onAdListener.onAdRewarded(ADType.TOPON);
                    }
                }
            });
        }

    }

    @Override
    public void onFinish() {
        // With the ad cleared, the next initToponManager always builds a new ATRewardVideoAd.
        mRewardVideoAd = null;
        mCurrentActivity = null;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class ToponAdManagerHolder {
        private static ToponAdManager toponAdManager = new ToponAdManager();
    }

}
