/*
 * Routes rewarded-ad requests to one of three ad managers, chosen by the model's platform string,
 * and relays their callbacks to a single outer listener. Setup creates the Google and TT managers
 * and registers this object as their listener. The shared TopOn manager is picked up and
 * registered only when a model names it. Each request first sets mCurrentAdManager, then calls
 * onShowLoading and delegates; failed loads, closes and completed videos call onHideLoading. Setup
 * must run, through the public constructor or initGamerAdManager, before onInit, onRequestAd or
 * onFinish, because those use the managers and activity it stores.
 */
package com.midavio.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.entity.AdModel;
import com.midavio.ad.IAdManager;
import com.midavio.ad.google.GoogleGamerAdManager;
import com.midavio.ad.topon.ToponAdManager;
import com.midavio.ad.tt.TTGamerAdManager;

public class GamerAdManager implements IAdManager,IAdManager.AdListener{

    /**
     * The one manager MainActivity sets up to preload the TopOn ad.
     */
    static GamerAdManager mGameAdManager;

    IAdManager mGoogleAdManager;
    IAdManager mTTAdManager;
    /**
     * Manager the next request goes to. changeAdFactory sets it from the platform string; it is
     * null when the platform is unrecognized and after onFinish.
     */
    IAdManager mCurrentAdManager;
    /**
     * Outer listener for every relayed callback. The relay methods check it for null, so events
     * raised before setAdListener are dropped.
     */
    AdListener onAdListener;
    /**
     * Hooks for the caller's loading indicator. onRequestAd calls onShowLoading before delegating,
     * and failed loads, closes and completed videos call onHideLoading.
     */
    IGamerAdListener mIGamerAdListener;

    private Activity mActivity;
    private int tryFailCount;
    final String mAdTypeReferenceFile="AdRefrence";
    final String KEY_ADTYPE="AdType";

    public interface IGamerAdListener{
        void onShowLoading();
        void onHideLoading();
    }

    /**
     * Lazily creates the shared instance with the private constructor, which sets nothing up, so
     * initGamerAdManager has to run before the instance is used.
     */
    public static GamerAdManager getGameAdManager() {
        if (mGameAdManager == null) {
            mGameAdManager = new GamerAdManager();
        }
        return mGameAdManager;
    }

    private GamerAdManager() {
    }

    /**
     * Ready-to-use instance for callers that do not go through the shared one; this constructor
     * never stores it in mGameAdManager.
     */
    public GamerAdManager(String userId,Activity activity,IGamerAdListener iGamerAdListener){
        setUp(userId, activity, iGamerAdListener);
    }

    /**
     * Creates fresh Google and TT managers for the activity and wires this object as their
     * listener. Calling it again replaces the managers from the earlier setup.
     */
    private void setUp(String userId,Activity activity,IGamerAdListener iGamerAdListener){
        this.mGoogleAdManager=new GoogleGamerAdManager(userId,activity);
        this.mTTAdManager=new TTGamerAdManager(userId,activity);
        this.mGoogleAdManager.setAdListener(this);
        this.mTTAdManager.setAdListener(this);

        this.mIGamerAdListener=iGamerAdListener;

        this.mActivity=activity;

    }

    /**
     * Sets this manager up for the activity as the constructor does. A TopOn model also sets up
     * the shared TopOn manager and selects it, so onInit preloads its ad.
     */
    public void initGamerAdManager(String userId, Activity activity, AdModel adModel, String param, IGamerAdListener iGamerAdListener) {
        setUp(userId, activity, iGamerAdListener);
        // The TopOn manager is the shared getInstance object, so it is initialized here with the
        // extra param before changeAdFactory selects it.
        if (ADType.TOPON.getAdName().equals(adModel.getPlatform())) {
            ToponAdManager.getInstance().initToponManager(userId, activity, param, adModel);
        }
        // Selecting the manager now lets onInit and onFinish include the TopOn manager, since they
        // act on it only while it is current.
        changeAdFactory(adModel);
    }

    /**
     * Releases what this manager and the ad managers under it hold, if it was set up for that
     * activity.
     */
    public void unRegister(Activity activity) {
        // Identity check: a call for any other activity leaves this manager untouched.
        if (this.mActivity == activity) {
            onFinish();
        }
    }


    private int getAdTypeReferenceType(){
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mAdTypeReferenceFile, Context.MODE_PRIVATE);

        int value=sharedPreferences.getInt(KEY_ADTYPE,0);

        return value;
    }

    private void writeAdTypeReferenceType(int adTypeReferenceType){
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(mAdTypeReferenceFile, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(KEY_ADTYPE,adTypeReferenceType).apply();
    }

    @Override
    public void onInit() {

        // Google and TT are initialized on every call, and TopOn only when the last
        // changeAdFactory selected it, e.g. after initGamerAdManager with a TopOn model.
        this.mGoogleAdManager.onInit();
        this.mTTAdManager.onInit();
        if (isToponAd()) {
            this.mCurrentAdManager.onInit();
        }
    }

    /**
     * Requests the ad the game names by its adType and adId.
     */
    public void onRequestAd(GameDBEntity gameDBEntity) {
        AdModel adModel = new AdModel();
        adModel.setPlatform(gameDBEntity.getAdType());
        adModel.setAdId(gameDBEntity.getAdId());
        onRequestAd(adModel);
    }

    @Override
    public void onRequestAd(AdModel adModel) {
        changeAdFactory(adModel);
        // No manager matches the platform. Both a load failure and a failed play are reported with
        // a null ADType, and onShowLoading is never called, so there is no loading state to hide.
        if(this.mCurrentAdManager==null){
            onAdListener.onAdFaildToLoad(null);
            onAdListener.onPlayFail(null);
        }else{
            // Loading is shown before the request; onAdFaildToLoad, onAdClosed or
            // onAdVideoCompleted hides it later.
            this.mIGamerAdListener.onShowLoading();
            this.mCurrentAdManager.onRequestAd(adModel);
        }

    }

    @Override
    public void setAdListener(AdListener adListener) {
       this.onAdListener=adListener;
    }

    @Override
    public void onFinish() {
        // Sub-managers are finished before the fields are cleared because isToponAd reads
        // mCurrentAdManager; clearing it first would skip the TopOn manager.
        this.mGoogleAdManager.onFinish();
        this.mTTAdManager.onFinish();
        if (isToponAd()) {
            this.mCurrentAdManager.onFinish();
        }
        // Setup has to run again before the next request can show loading.
        this.mCurrentAdManager = null;
        this.mIGamerAdListener = null;
        this.mActivity = null;
    }

    private boolean isGoogleAd(){
        return mCurrentAdManager instanceof GoogleGamerAdManager;
    }

    private boolean isTTAd(){
        return mCurrentAdManager instanceof TTGamerAdManager;
    }

    private boolean isToponAd(){
        return mCurrentAdManager instanceof ToponAdManager;
    }

    /**
     * Exact, case-sensitive match: "googleAd" picks the Google manager, "ttAd" the TT one and
     * "toponAd" the shared TopOn one. Anything else, null included, leaves no manager.
     */
    private void changeAdFactory(AdModel adModel){
            if("googleAd".equals(adModel.getPlatform())){
                this.mCurrentAdManager=mGoogleAdManager;
            }else if("ttAd".equals(adModel.getPlatform())){
                this.mCurrentAdManager=mTTAdManager;
            }else if("toponAd".equals(adModel.getPlatform())){
                // the shared TopOn manager, whose preloaded ad this request shows
                this.mCurrentAdManager=ToponAdManager.getInstance();
                // The shared TopOn manager is not wired in setUp, so this object registers as its
                // listener each time it is chosen.
                this.mCurrentAdManager.setAdListener(this);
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

        // Hides loading for any failed load, including TT playback errors, which also arrive here
        // as load failures.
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
        // A close hides loading even when the video did not complete.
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
        // A failed play does not hide loading itself. The TT error paths pair it with
        // onAdFaildToLoad, which does; an unverified reward calls only this.
        if(onAdListener!=null){
            onAdListener.onPlayFail(adType);
        }
    }
}
