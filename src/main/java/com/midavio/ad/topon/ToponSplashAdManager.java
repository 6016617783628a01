/*
 * Wraps a TopOn splash ad shown inside the container passed to the constructor. Each onRequestAd
 * builds a new ATSplashAd, whose listener maps no-ad, show and dismiss events onto the shared
 * AdListener; load, click and tick events are only logged. onInit and onFinish do nothing, and
 * setAdListener must be called before a request, because the callbacks use onAdListener without a
 * null check.
 */
package com.midavio.ad.topon;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;

public class ToponSplashAdManager implements IAdManager {
    private ATSplashAd splashAd;
    private String TAG = "ToponSplashAdManager";
    private ViewGroup container;
    private Activity mCurrentActivity;
    private boolean isPlaying = false;
    IAdManager.AdListener onAdListener;

    public ToponSplashAdManager(Activity currentActivity, ViewGroup container) {
        this.mCurrentActivity = currentActivity;
        this.container = container;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onRequestAd(AdModel model) {
        // A new splash ad is created on every request and replaces the previous reference.
        splashAd = new ATSplashAd(mCurrentActivity, container, "YOUR_PLACEMENT_ID", new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(TAG, "onNoAdError error:" + adError.printStackTrace());
                // No ad being available is reported to the caller as a load failure.
                onAdListener.onAdFaildToLoad(ADType.TOPON);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.e(TAG, "onAdShow:" + entity.toString());
                // A splash ad being shown is reported as a video start; no opened event is sent.
                onAdListener.onAdVideoStarted(ADType.TOPON);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.e(TAG, "onAdClick:" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                Log.e(TAG, "onAdDismiss:" + entity.toString());
                // Dismissal maps to closed; splash ads send no reward or completion event.
                onAdListener.onAdClosed(ADType.TOPON);
            }

            @Override
            public void onAdTick(long l) {
                {
                    Log.e(TAG, "onAdTick:");
                }
            }
        });
    }

    @Override
    public void setAdListener(AdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    @Override
    public void onFinish() {

    }
}
