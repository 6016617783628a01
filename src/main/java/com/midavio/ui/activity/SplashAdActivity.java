package com.midavio.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midavio.R;
import com.midavio.ad.IAdManager;
import com.midavio.ad.topon.ToponSplashAdManager;
import com.midavio.db.SpHelper;
import com.lv.master.base.MBaseActivity;
import com.lv.master.utils.StringUtil;

/**
 * Splash screen that shows an ad, then opens login or main depending on whether a token is stored.
 */
public class SplashAdActivity extends MBaseActivity {
    private Boolean isNeedAutoFinish = true;
    private LinearLayout container;
    private LinearLayout logoView;
    private ToponSplashAdManager toponSplashAdManager;

    /**
     * Fallback after 5 s: opens login or main as the ad's end would. It ticks every second, but
     * nothing happens on a tick.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // This flag is cleared once an ad video starts or loading fails, so the timer stops
            // moving on and the ad callbacks take over.
            if (isNeedAutoFinish) {
                checkLogin();
                timer.cancel();
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        container = findViewById(R.id.ll_splash_ad_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The ad area takes 85% of the screen height, e.g. a 2000 px tall screen gives 1700 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        logoView = findViewById(R.id.ll_splash_ad_logo);
        setStatusBar(R.color.white);
    }

    @Override
    public void setTitleVisible() {
        super.setTitleVisible();
        setTitleViewShow(false);
    }

    @Override
    public void init() {
        super.init();
        initSplashAd();
        timer.start();
    }

    /**
     * The listener is set before the request so that callbacks fired by the request are received.
     */
    private void initSplashAd() {
        toponSplashAdManager = new ToponSplashAdManager(this, container);
        toponSplashAdManager.setAdListener(new IAdManager.AdListener() {
            @Override
            public void onAdLoad(IAdManager.ADType type) {

            }

            @Override
            public void onAdFaildToLoad(IAdManager.ADType type) {
                isNeedAutoFinish = false;
                checkLogin();
            }

            @Override
            public void onAdOpened(IAdManager.ADType type) {

            }

            @Override
            public void onAdVideoCompleted(IAdManager.ADType type) {
                checkLogin();
            }

            @Override
            public void onAdVideoStarted(IAdManager.ADType type) {
                isNeedAutoFinish = false;
            }

            @Override
            public void onAdRewarded(IAdManager.ADType type) {

            }

            @Override
            public void onAdClosed(IAdManager.ADType type) {
                checkLogin();
            }

            @Override
            public void onPlayFail(IAdManager.ADType type) {

            }

            @Override
            public void onPlaySuccess(IAdManager.ADType type) {

            }
        });
        toponSplashAdManager.onRequestAd(null);
    }

    /**
     * An empty token sends the user to login. Finishing keeps the splash out of the back stack,
     * and an ad that ends after the 5 s fallback opens nothing more.
     */
    private void checkLogin() {
        if (isFinishing()) {
            return;
        }
        if (StringUtil.isEmpty(SpHelper.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot run after the screen is gone.
        timer.cancel();
        toponSplashAdManager.onFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_ad;
    }
}
