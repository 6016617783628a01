/*
 * Loads and shows one rewarded video from the ByteDance ad SDK per request, reporting each step to
 * a single AdListener as TTAD events. onInit must run first: it requests the SDK's permissions
 * against the activity and creates the TTAdNative that onRequestAd loads through. A request builds
 * an AdSlot from the model's ad id and the stored user id. The loaded ad is shown at once in the
 * same activity, and its interaction callbacks map to open, start, close, completion, failure and
 * reward events. onFinish drops the loader and activity, so a later request needs onInit again.
 */
package com.midavio.ad.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seldalia.common.entity.AdModel;
import com.midavio.ad.AdInitialize;
import com.midavio.ad.IAdManager;

public class TTGamerAdManager implements IAdManager{

    /**
     * Created in onInit and cleared in onFinish; onRequestAd loads through it.
     */
    TTAdNative mTTAdNative;
    private Activity mCurrentActivity;

    /**
     * Set by setAdListener. The callbacks here call it without a null check, so it has to be set
     * before a request.
     */
    AdListener onAdListener;
    private String mUserId;
    public TTGamerAdManager(String userId, Activity activity){
        this.mUserId=userId;
        this.mCurrentActivity=activity;
    }

    @Override
    public void onInit() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(mCurrentActivity);
        mTTAdNative = ttAdManager.createAdNative(AdInitialize.getApplication());


    }

    @Override
    public void onRequestAd(AdModel adModel) {
        // Slot for this request: ad id from the model, user id from construction, a fixed reward
        // name with an amount of 3, and a 1080x1920 accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(
                        "金币")
                .setRewardAmount(3)
                .setUserID(
                        this.mUserId)
                .setMediaExtra("media_extra")
                .setOrientation(1).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is reported as both a failed load and a failed play, so
                // GamerAdManager hides loading and the caller also sees the play fail.
                onAdListener.onAdFaildToLoad(ADType.TTAD);
                onAdListener.onPlayFail(ADType.TTAD);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //显示激励视频广告
                final boolean[] isVideoPlayComplete = {false};
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Showing counts as both opened and video started, in that order.
                    public void onAdShow() {
                        onAdListener.onAdOpened(ADType.TTAD);
                        onAdListener.onAdVideoStarted(ADType.TTAD);
                        System.out.println("TTAD onAdShow");
                    }

                    public void onAdVideoBarClick() {
                        System.out.println("TTAD onAdVideoBarClick");
                    }

                    public void onAdClose() {
                        System.out.println("TTAD onAdClose");
                        onAdListener.onAdClosed(ADType.TTAD);
                    }

                    public void onVideoComplete() {
                        isVideoPlayComplete[0] = true;
                        System.out.println("TTAD onVideoComplete");
                        onAdListener.onAdVideoCompleted(ADType.TTAD);
                    }

                    public void onVideoError() {
                        System.out.println("TTAD onVideoError");
                        // A playback error is reported like a load error: failed load, then failed
                        // play.
                        onAdListener.onAdFaildToLoad(ADType.TTAD);
                        onAdListener.onPlayFail(ADType.TTAD);
                    }

                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            System.out.println("TTAD onRewardVerify");
                            // A reward the platform could not verify is a failed play.
                            if (!rewardVerify) {
                                onAdListener.onPlayFail(ADType.TTAD);
                                return;
                            }
                            // Verified reward: onAdRewarded first, then onPlaySuccess.
                            onAdListener.onAdRewarded(ADType.TTAD);
                            onAdListener.onPlaySuccess(ADType.TTAD);

                    }

                    public void onSkippedVideo() {
                    }
                });
                // Download callbacks for app-install ads are accepted and do nothing.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    public void onIdle() {
                    }

                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                            String appName) {

                    }

                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                            String appName) {

                    }

                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                            String appName) {

                    }

                    public void onDownloadFinished(long totalBytes, String fileName,
                            String appName) {

                    }

                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Load is reported before showRewardVideoAd is called, so the listener gets
                // onAdLoad before any show callback.
                onAdListener.onAdLoad(ADType.TTAD);
                // Shown as soon as it loads, in the activity given at construction, without
                // waiting for onRewardVideoCached.
                ad.showRewardVideoAd(mCurrentActivity);

            }

            @Override
            public void onRewardVideoCached() {

            }
        });

    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.onAdListener=adListener;
    }

    @Override
    public void onFinish() {
        // Clears the loader and activity but leaves the listener set.
        mTTAdNative = null;
        mCurrentActivity = null;
    }
}
