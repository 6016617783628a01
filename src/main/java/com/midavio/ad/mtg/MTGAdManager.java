/*
 * Wraps a Mintegral interstitial video handler behind IAdManager. The constructor only stores the
 * user id, activity, JSON param and ad model. onInit registers a connectivity receiver once and
 * builds the handler with its listener. onRequestAd reads the reward value, sets up the reward
 * alert and starts loading. The listener shows the ad as soon as its video resources load, and
 * passes failure, open, completion and close events to AdListener tagged ADType.MGT. The callbacks
 * use onAdListener directly, so setAdListener must be called before a load. onFinish unregisters
 * the receiver and detaches the listener.
 */
package com.midavio.ad.mtg;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;

import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.google.gson.JsonParser;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;

public class MTGAdManager implements IAdManager {
    private  String TAG="MTGAdManager";

    /**
     * Null until onInit succeeds, and onRequestAd does nothing while it is null.
     */
    private MTGInterstitialVideoHandler mMtgInterstitalVideoHandler;
    /**
     * Non-null only after it has been registered, so onFinish uses it to decide whether to
     * unregister.
     */
    private NetStateOnReceive mNetStateOnReceive;
    private boolean isPlaying = false;
    private String mUserId;
    private Activity mCurrentActivity;
    /**
     * JSON text that must be an object with an integer "reward" field.
     */
    private String param;
    private AdModel adModel;
    public   MTGAdManager( String mUserId, Activity mCurrentActivity, String param, AdModel adModel)
    {

        this.mUserId = mUserId;
        this.mCurrentActivity = mCurrentActivity;
        this.param = param;
        this.adModel=adModel;

    }
    AdListener onAdListener;

    @Override
    public void onInit() {
        Log.e(TAG,param);
        initHandler();
    }

    @Override
    public void onRequestAd(AdModel adModel) {
     // For example, a param of {"reward":30} gives 30. Malformed or non-object text makes the
     // parser throw, and a missing "reward" field leaves get returning null.
     int  result = new JsonParser().parse(param).getAsJsonObject().get("reward").getAsInt();

        if(this.mMtgInterstitalVideoHandler !=null) {
            // Enables the reward alert in close mode, passing the parsed reward value.
            mMtgInterstitalVideoHandler.setIVRewardEnable(MIntegralConstans.IVREWARD_TYPE_CLOSEMODE,result);
            // Sets the title, message, continue and cancel texts of the reward alert. The message
            // tells the user they can get the reward after watching to the end.
            mMtgInterstitalVideoHandler.setAlertDialogText("继续?", "如果你继续, 你可以在观看结束后获得奖励.", "继续", "取消");
            // Loading is asynchronous: the result arrives through the listener, and show is called
            // from onVideoLoadSuccess.
            mMtgInterstitalVideoHandler.load();
        }
    }

    @Override
    public void setAdListener(AdListener onAdListener) {
        this.onAdListener=onAdListener;
    }

    @Override
    public void onFinish() {
        if (mNetStateOnReceive != null)
            mCurrentActivity.unregisterReceiver(mNetStateOnReceive);

        // The if has no braces, so its body is the next statement, past the blank lines and
        // comment.
        if (mMtgInterstitalVideoHandler != null)

            //释放广告资源，不对此handler做任何处理
            mMtgInterstitalVideoHandler.setInterstitialVideoListener(null);

    }


    private void initHandler() {
        try {
            // The null check keeps a repeated onInit from registering a second receiver, although
            // it still builds a new handler each time.
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                mCurrentActivity.registerReceiver(mNetStateOnReceive, intentFilter);
            }
            // The placement id and unit id both come from the ad model given to the constructor.
            mMtgInterstitalVideoHandler = new MTGInterstitialVideoHandler(mCurrentActivity, adModel.getAdPositionId(),adModel.getAdId());
            mMtgInterstitalVideoHandler .setInterstitialVideoListener(new InterstitialVideoListener() {
                //广告加载成功
                @Override
                public void onLoadSuccess(String placementId, String unitId) {
                    // Only logs; the ad is shown once the video resources are ready.
                    Log.e(TAG, "onLoadSuccess:"+Thread.currentThread());




                }

                //广告视频资源加载成功
                @Override
                public void onVideoLoadSuccess(String placementId, String unitId) {

                    Log.e(TAG, "onVideoLoadSuccess:"+Thread.currentThread());


                    //准备好资源后，调用show()方法显示广告

                    mMtgInterstitalVideoHandler.show();

                }

                //视频加载资源失败
                @Override
                public void onVideoLoadFail(String errorMsg) {
                    Log.e(TAG, "onVideoLoadFail errorMsg:"+errorMsg);
                    // Both load failure and show failure are reported to the listener as
                    // onPlayFail.
                    onAdListener.onPlayFail(ADType.MGT);

                }

                //广告展示错误
                @Override
                public void onShowFail(String errorMsg) {
                    onAdListener.onPlayFail(ADType.MGT);
                    Log.e(TAG, "onShowFail=" + errorMsg);
                }

                @Override
                public void onAdShow() {
                    onAdListener.onAdOpened(ADType.MGT);
                    Log.e(TAG, "onAdShow");
                }

                //广告关闭,返回isCompleteView是否播放完整
                @Override
                public void onAdClose(boolean isCompleteView) {
                    Log.e(TAG, "onAdClose rewardinfo :isCompleteView：" + isCompleteView);
                    // Reports the close whether or not the video was watched to the end.
                    onAdListener.onAdClosed(ADType.MGT);
                }

                @Override
                public void onVideoAdClicked(String placementId, String unitId) {
                    Log.e(TAG, "onVideoAdClicked");

                }

                //播放结束
                @Override
                public void onVideoComplete(String placementId, String unitId) {
                    Log.e(TAG, "onVideoComplete");

                    onAdListener.onAdVideoCompleted(ADType.MGT);
                }

                @Override
                public void onAdCloseWithIVReward(boolean isComplete, int IVRewardStatus) {
                    Log.e(TAG, "onAdCloseWithIVReward");
                    if (isComplete) {
                        Log.e(TAG, "Video playback/playable is complete.");
                    } else {
                        Log.e(TAG, "Video playback/playable is not complete.");
                    }
                    if (IVRewardStatus == MIntegralConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
                        Log.e(TAG, "The dialog is not show.");
                    }
                    if (IVRewardStatus == MIntegralConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
                        Log.e(TAG, "The dialog's continue button clicked.");
                    }
                    if (IVRewardStatus == MIntegralConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
                        Log.e(TAG, "The dialog's cancel button clicked.");
                    }
                }

                @Override
                public void onEndcardShow(String placementId, String unitId) {
                    Log.e(TAG, "onEndcardShow");
                }
            });
            // Logs the ready state straight after the handler is built, before any load has run.
            Log.e(TAG,mMtgInterstitalVideoHandler.isReady()+"");
        } catch (Exception e) {

            // Exceptions during setup are only printed, which can leave the handler null, so later
            // requests do nothing.
            e.printStackTrace();
        }


    }
}
