/*
 * Adapts the TGSDK rewarded-video SDK to IAdManager. onInit registers one SDK-wide ad listener
 * that forwards show, show-failure and close events to the AdListener given through setAdListener.
 * onRequestAd either shows an ad at once when the SDK reports one ready for the model's ad id, or
 * starts a preload and shows from the preload callback. The isPlaying flag is shared by the
 * request path and both listeners, so a preload callback that arrives while an ad is on screen
 * neither starts a second show nor reports a failure. setAdListener and onInit must run before any
 * request, since every callback calls onAdListener without a null check.
 */
package com.midavio.ad.tg;

import android.app.Activity;
import android.util.Log;

import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.ad.ITGADListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGPreloadListener;

public class TGAdManager implements IAdManager {
    private String mUserId;

    private Activity mContext;
    private String param;
    private RewardVideoAD mRewardVideoAD;
    AdListener onAdListener;
    /**
     * True from the moment a show is started until onShowFailed or onADClose clears it; read only
     * by the preload callbacks.
     */
    private boolean isPlaying = false;

    public TGAdManager(String userId, Activity context, String param) {
        this.mUserId = userId;
        this.mContext = context;
        this.param = param;
    }

    @Override
    public void onInit() {
        // Registered through a static SDK call rather than per request, so these events are
        // forwarded only after onInit has run.
        TGSDK.setADListener(new ITGADListener() {
            @Override
            public void onShowSuccess(String adUnionType, String adType) {
                Log.i(ADType.YOMOBAD.getAdName(), "onShowSuccess, result:" + adType);
                // The single show-success event is reported as both opened and started.
                onAdListener.onAdOpened(ADType.YOMOBAD);
                onAdListener.onAdVideoStarted(ADType.YOMOBAD);
            }

            @Override
            public void onADClick(String adUnionType, String adType) {
            }

            @Override
            public void onShowFailed(String adUnionType, String adType, String msg) {
                Log.i(ADType.YOMOBAD.getAdName(), "onShowSuccess, error:" + msg);
                // Cleared so that the preload callbacks of the next request are no longer ignored.
                isPlaying = false;
                onAdListener.onPlayFail(ADType.YOMOBAD);
            }

            @Override
            public void onADClose(String adUnionType, String adType, boolean isCompleteView) {
                Log.i(ADType.YOMOBAD.getAdName(), "onShowSuccess, result:" + adType + ",couldReward:" + isCompleteView);
                isPlaying = false;
                // Reward is sent only for a complete view; completed and closed are always sent,
                // in that order. For example, a viewer who closes halfway gets onAdVideoCompleted
                // then onAdClosed, with no onAdRewarded.
                if (isCompleteView) {
                    onAdListener.onAdRewarded(ADType.YOMOBAD);
                }
                onAdListener.onAdVideoCompleted(ADType.YOMOBAD);
                onAdListener.onAdClosed(ADType.YOMOBAD);
            }
        });
    }

    @Override
    public void onRequestAd(AdModel adModel) {
        // Fast path: an ad is already cached for this ad id, so it is shown without a preload.
        if (TGSDK.couldShowAd(adModel.getAdId())) {
            // Set before showAd so that later preload callbacks return early and don't report a
            // second load or a failure. It is cleared when the ad closes or fails to show, so a
            // later request's preload is heard again.
            isPlaying = true;
            onAdListener.onAdLoad(ADType.YOMOBAD);
            TGSDK.showAd(mContext, adModel.getAdId());
        } else {
            // The anonymous listener captures this call's adModel, so the show that follows a
            // preload uses the requested ad id.
            TGSDK.preloadAd(mContext, new ITGPreloadListener() {

                @Override
                public void onPreloadSuccess(String adType) {
                    // Only logs; the show is started from onAwardVideoLoaded instead.
                    Log.i(ADType.YOMOBAD.getAdName(), "onPreloadSuccess");
                }

                @Override
                public void onPreloadFailed(String adType, String msg) {
                    // A failure arriving while an ad is already on screen does not concern the
                    // caller.
                    if(isPlaying){
                        return;
                    }
                    Log.i(ADType.YOMOBAD.getAdName(), "onPreloadFailed, error:" + msg);
                    onAdListener.onAdFaildToLoad(ADType.YOMOBAD);
                }

                // Interstitial loads are ignored; only the award-video callback leads to a show.
                @Override
                public void onInterstitialLoaded(String s) {

                }

                @Override
                public void onInterstitialVideoLoaded(String s) {

                }

                @Override
                public void onAwardVideoLoaded(String adType) {
                    Log.i(ADType.YOMOBAD.getAdName(), "onAwardVideoLoaded, result:" + adType);
                    // an ad is already being shown for this request
                    if(isPlaying){
                        return;
                    }
                    // Checked again because the load event does not by itself mean this ad id can
                    // be shown; if it still can't, the request is reported as failed to load.
                    if (TGSDK.couldShowAd(adModel.getAdId())) {
                        isPlaying = true;
                        onAdListener.onAdLoad(ADType.YOMOBAD);
                        TGSDK.showAd(mContext, adModel.getAdId());
                    } else {
                        onAdListener.onAdFaildToLoad(ADType.YOMOBAD);
                    }
                }
            });
        }
    }

    @Override
    public void setAdListener(AdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    @Override
    public void onFinish() {

    }
}
