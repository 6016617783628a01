/*
 * Wraps a Mintegral splash handler behind IAdManager. The constructor creates the handler with a
 * load time-out and attaches the load and show listeners. onInit preloads the ad. onRequestAd then
 * either shows the preloaded ad in the container or loads and shows it in one step. Callbacks are
 * forwarded to AdListener tagged ADType.MGT. Dismissal counts as completion and finishes the host
 * activity. onFinish does nothing.
 */
package com.midavio.ad.mtg;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;

public class MtgSplashAdManager  implements IAdManager {

    private  String TAG="MtgSplashAdManager";
    private boolean isPlaying = false;
    private Activity mActivity;
    private ViewGroup container;
    private MTGSplashHandler mtgSplashHandler;
    AdListener onAdListener;

    /**
     * Builds the handler and its listeners in the constructor, so onInit and onRequestAd can use
     * the handler right away.
     */
    public MtgSplashAdManager(Activity mActivity,ViewGroup container,View view) {
        this.mActivity = mActivity;
        this.container = container;
        initHandler(view);
        initListener();
    }

    @Override
    public void onInit() {
        mtgSplashHandler.preLoad();
    }

    @Override
    public void onRequestAd(AdModel adModel) {
        // The handler is ready only after a preload has finished; otherwise loadAndShow loads and
        // displays in one call.
        if(mtgSplashHandler.isReady())
        {
            mtgSplashHandler.show(container);
        }
        else
        {
            mtgSplashHandler.loadAndShow(container);
        }
    }

    @Override
    public void setAdListener(AdListener onAdListener) {
        this.onAdListener=onAdListener;
    }

    @Override
    public void onFinish() {

    }

    private void initHandler(View view) {
        try {
            mtgSplashHandler = new MTGSplashHandler("YOUR_PLACEMENT_ID", "YOUR_UNIT_ID");
            // Passes 20 as the load time-out.
            mtgSplashHandler.setLoadTimeOut(20);
        }


        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initHandler, since it sets listeners on the handler that initHandler creates.
     */
    private  void initListener()
    {
        //开屏广告加载监听器
        mtgSplashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
            //加载成功回调
            public void onLoadSuccessed(int arg0) {
                // A successful load is reported as onAdLoad together with the value from the
                // callback.
                onAdListener.onAdLoad(IAdManager.ADType.MGT);


                Log.e(TAG,"====================onLoadSuccessed"+arg0);
            }
            //加载失败回调
            public void onLoadFailed(String arg0, int arg1) {
                // A load failure is reported as onAdFaildToLoad, as a show failure is below.
                onAdListener.onAdFaildToLoad(ADType.MGT);
                Log.e(TAG,"====================onLoadFailed" +arg0+arg1);


            }
        });
        mtgSplashHandler.setSplashShowListener(new MTGSplashShowListener() {
            //广告关闭回调，结束本页面
            public void onDismiss(int type) {
                Log.e(TAG,"====================onDismiss"+type);
                // Dismissal is reported as video completion, and then the host activity is
                // finished, closing the splash page.
                onAdListener.onAdVideoCompleted(ADType.MGT);
                mActivity.finish();
            }
            //广告点击回调
            public void onAdClicked() {
                Log.e(TAG,"====================onAdClicked" );

            }
            //展示成功回调
            public void onShowSuccessed() {
                Log.e(TAG,"====================onShowSuccessed");
                // A successful show is reported as the video having started.
                onAdListener.onAdVideoStarted(ADType.MGT);

            }

            //展示失败回调
            public void onShowFailed(String arg0) {
                Log.e(TAG,"====================onShowFailed"+arg0);
                onAdListener.onAdFaildToLoad(ADType.MGT);


            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                // Only logs the remaining countdown time; nothing is forwarded.
                Log.e(TAG,"====================onAdTick"+millisUntilFinished );

            }
        });


    }
}
