package com.midavio.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.seldalia.common.dao.GameDBEntity;
import com.midavio.ad.IAdManager;
import com.midavio.ad.google.GoogleGamerAdManager;
import com.midavio.ad.tt.TTGamerAdManager;

public class GamerAdManager implements IAdManager,IAdManager.AdListener{

    IAdManager mGoogleAdManager;
    IAdManager mTTAdManager;
    IAdManager mCurrentAdManager;
    AdListener onAdListener;
    IGamerAdListener mIGamerAdListener;

    private Activity mActivity;
    private int tryFailCount;
    final String mAdTypeRefrenceFile="AdRefrence";
    final String KEY_ADTYPE="AdType";

    public interface IGamerAdListener{
        void onShowLoading();
        void onHideLoading();
    }

    public GamerAdManager(String userId,Activity activity,IGamerAdListener iGamerAdListener){
        this.mGoogleAdManager=new GoogleGamerAdManager(userId,activity);
        this.mTTAdManager=new TTGamerAdManager(userId,activity);
        this.mGoogleAdManager.setAdListener(this);
        this.mTTAdManager.setAdListener(this);

        this.mIGamerAdListener=iGamerAdListener;

        this.mActivity=activity;

    }


    private int getAdTypeRefrenceType(){
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mAdTypeRefrenceFile, Context.MODE_PRIVATE);

        int value=sharedPreferences.getInt(KEY_ADTYPE,0);

        return value;
    }

    private void writeAdTypeRefrenceType(int adTypeReferenceType){
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mAdTypeRefrenceFile, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(KEY_ADTYPE,adTypeReferenceType).apply();
    }

    @Override
    public void onInit() {

        this.mGoogleAdManager.onInit();
        this.mTTAdManager.onInit();
    }

    @Override
    public void onRequestAd(GameDBEntity gameDBEntity) {
        changeAdFactory(gameDBEntity);
        if(this.mCurrentAdManager==null){
            onAdListener.onAdFaildToLoad(null);
            onAdListener.onPlayFail(null);
        }else{
            this.mIGamerAdListener.onShowLoading();
            this.mCurrentAdManager.onRequestAd(gameDBEntity);
        }

    }

    @Override
    public void setAdListener(AdListener adListener) {
       this.onAdListener=adListener;
    }

    private boolean isGoogleAd(){
        return mCurrentAdManager instanceof GoogleGamerAdManager;
    }

    private boolean isTTAd(){
        return mCurrentAdManager instanceof TTGamerAdManager;
    }

    private void changeAdFactory(GameDBEntity gameDBEntity){
            if("googleAd".equals(gameDBEntity.getAdType())){
                this.mCurrentAdManager=mGoogleAdManager;
            }else if("ttAd".equals(gameDBEntity.getAdType())){
                this.mCurrentAdManager=mTTAdManager;
            }else{
                    this.mCurrentAdManager=null;
            }
    }


    @Override
    public void onAdLoad(ADType adType) {
        this.tryFailCount=0;
        if(onAdListener!=null){
            onAdListener.onAdLoad(adType);
        }
    }

    @Override
    public void onAdFaildToLoad(ADType adType) {

        this.mIGamerAdListener.onHideLoading();
        if(onAdListener!=null){
            onAdListener.onAdFaildToLoad(adType);
        }
    }

    @Override
    public void onAdOpened(ADType adType) {
        if(onAdListener!=null){
            onAdListener.onAdOpened(adType);
        }
    }

    @Override
    public void onAdVideoStarted(ADType adType) {
        if(onAdListener!=null){
            onAdListener.onAdVideoStarted(adType);
        }
    }

    @Override
    public void onAdClosed(ADType adType) {
        this.mIGamerAdListener.onHideLoading();
        if(onAdListener!=null){
            onAdListener.onAdClosed(adType);
        }
    }

    @Override
    public void onAdVideoCompleted(ADType adType) {
        this.mIGamerAdListener.onHideLoading();
        if(onAdListener!=null){
            onAdListener.onAdVideoCompleted(adType);
        }
    }

    @Override
    public void onAdRewarded(ADType adType) {
        if(onAdListener!=null){
            onAdListener.onAdRewarded(adType);
        }
    }

    @Override
    public void onPlaySuccess(ADType adType) {
        if(onAdListener!=null){
            onAdListener.onPlaySuccess(adType);
        }
    }

    @Override
    public void onPlayFail(ADType adType) {
        if(onAdListener!=null){
            onAdListener.onPlayFail(adType);
        }
    }
}
