/*
 * Keeps the context it is given and answers the IAdManager calls with no action. Init, listener,
 * request and finish bodies are empty, so selecting it loads nothing and raises no callbacks.
 */
package com.midavio.ad.tecent;

import android.content.Context;

import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class TecentAdManager implements IAdManager{


    private RewardVideoAD mRewardVideoAD;
    private Context mContext;



    public TecentAdManager(Context c){
        this.mContext=c;

    }

    @Override
    public void onInit() {

    }

    @Override
    public void setAdListener(AdListener adListener) {

    }

    @Override
    public void onRequestAd(AdModel adModel) {

    }

    @Override
    public void onFinish() {

    }
}
