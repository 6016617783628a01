/*
 * Hosts the three bottom-navigation tabs and relays game and ad events for the main screen. init
 * binds the navigation view, builds the tab fragments, gets the MainViewModel, subscribes to
 * game-state messages and EventBus, and asks the view model for the first-login red packet and the
 * notice. initView, called from onCreate, shows tab 0 and installs the tab listener. Tab changes
 * go through setSelectedFragment, which hides and shows tagged fragments instead of replacing
 * them. onDestroy removes the subscriptions that init made.
 */
package com.midavio.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.leo.messenger.MagicMessenger;
import cn.leo.messenger.MessageCallback;

import com.seldalia.common.entity.AdModel;
import com.midavio.R;
import com.midavio.ad.AdInitialize;
import com.midavio.ad.IAdManager;
import com.midavio.ad.impl.GamerAdManager;
import com.midavio.constant.Api;
import com.midavio.db.SpHelper;
import com.midavio.event.AdPreloadEvent;
import com.midavio.game.entity.TestModel;
import com.midavio.ui.fragment.FriendFragment;
import com.midavio.ui.fragment.HomeFragment;
import com.midavio.ui.fragment.MyFragment;
import com.midavio.vm.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lv.master.base.MBaseActivity;
import com.lv.master.manager.ActivityManager;
import com.lv.master.utils.EncryptUtil;
import com.lv.master.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MBaseActivity {

    public static final String MESSAGE_RECEIVED_ACTION = "com.midavio.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    /**
     * Tab fragments in navigation order: index 0 home, 1 friend, 2 mine. setSelectedFragment uses
     * the same index in each fragment's tag.
     */
    private List<Fragment> mFragments;
    private Fragment currentFragment;
    private Fragment hideFragment;
    /**
     * Index of the tab shown last. It starts at 0, the same as the first tab shown.
     */
    private int lastPosition;
    /**
     * 底部导航
     */
    private BottomNavigationView navView;

    /**
     * 是否在前台
     */
    public static boolean isForeground = false;

    private MainViewModel mainViewModel;

    /**
     * Handles game-state bundles, using the KEY_DATA string to pick the action. On playSucceed the
     * KEY_PARAMS JSON is parsed for its reward. The result is then sent with a fresh nonce and a
     * signature: the SHA-256 of the MD5 of the stored game id, a colon and the nonce. On
     * gameExited the coin balance and dividend overview are reloaded, and other keys are ignored.
     */
    MessageCallback mGameStateToNative = bundle -> {

        String key = bundle.getString("KEY_DATA");
        Log.e("maina",key);

        switch (key) {
            case "playSucceed":
                String adParams = bundle.getString("KEY_PARAMS");
                TestModel testModel = GsonUtil.GsonToBean(adParams, TestModel.class);
                Log.e("MainActivity", "adParams===" + adParams);
                String nonce = EncryptUtil.generateUUID(32);
                String signText = EncryptUtil.getMd5(SpHelper.getInstance().getGameId()) + ":" + nonce;
                String sign = EncryptUtil.getSHA256(signText);
                Api.getInstance().doGameResult(MainActivity.this, (msg, data) -> {
                }, testModel.getReward(), nonce, sign, adParams);
                break;
            case "gameExited":
                mainViewModel.getCoinFromServer(MainActivity.this);
                mainViewModel.getDividendOverviewFromServer(MainActivity.this);
                break;
        }
    };

    @Override
    public void init() {
        super.init();
        navView = findViewById(R.id.nav_view);

        initFragments();
        navView.setItemIconTintList(null);


        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        //接收Native发送的消息
        MagicMessenger.subscribe("KEY_GAME_STATE_2_NATIVE",mGameStateToNative);




        /**
         * 检查是否是首次登录
         */
        checkIsFirstLogin();
        /**
         * 检查是否展示首页公告
         */
        checkIsShowNotice();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses navView and mainViewModel, which init assigns, so both must be set before
        // this call.
        initView(savedInstanceState);
    }
    /**
     * 隐藏标题栏
     */
    @Override
    public void setTitleVisible() {
        super.setTitleVisible();
        setTitleViewShow(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new FriendFragment());
        mFragments.add(new MyFragment());
    }

    /**
     * Tab 0 is shown only on a fresh start; with saved state the FragmentManager brings back the
     * tagged fragments itself. Each tab selection also reloads that tab's data: the dividend
     * overview for friend, home data for home, and nothing for mine.
     */
    private void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            setSelectedFragment(0);
        }
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_friend:
                    setSelectedFragment(1);
                    mainViewModel.getDividendOverviewFromServer(this);
                    break;
                case R.id.navigation_home:
                    setSelectedFragment(0);
                    mainViewModel.refreshHome(this);
                    break;
                //我的页面
                case R.id.navigation_mine:
                    setSelectedFragment(2);
                    break;
            }
            return true;
        });
    }

    /**
     * Switches tabs by hiding and showing fragments tagged fragment0 to fragment2, so each tab's
     * fragment is created once and keeps its state. Lookups go by tag, so fragments the
     * FragmentManager restored are reused instead of the fresh ones in mFragments. Example: moving
     * from tab 0 to tab 1 the first time hides fragment0 and adds mFragments[1] as fragment1.
     * Going back then hides fragment1 and shows fragment0.
     */
    private void setSelectedFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        currentFragment = fragmentManager.findFragmentByTag("fragment" + position);
        hideFragment = fragmentManager.findFragmentByTag("fragment" + lastPosition);
        if (position != lastPosition) {
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
            if (currentFragment == null) {
                currentFragment = mFragments.get(position);
                transaction.add(R.id.nav_host_fragment, currentFragment, "fragment" + position);
            } else {
                transaction.show(currentFragment);
            }
        }
        // Covers the first display. Position and lastPosition are both 0 and nothing is tagged
        // yet, so the home fragment is added without hiding anything. Reselecting a tab whose
        // fragment exists passes both branches and commits an empty transaction.
        if (position == lastPosition && currentFragment == null) {
            currentFragment = mFragments.get(position);
            transaction.add(R.id.nav_host_fragment, currentFragment, "fragment" + position);
        }
        // State loss is allowed, so a switch after onSaveInstanceState does not throw.
        // executePendingTransactions applies the change at once, so the next findFragmentByTag
        // sees a fragment just added.
        if (!this.isFinishing()) {
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        lastPosition = position;
    }

    /**
     * 检查是否是首次登录 , 如果是首次登录,弹出一次性红包领取框
     */
    private void checkIsFirstLogin() {
        mainViewModel.checkShowRedPacket(this);
    }

    /**
     * 检查是否展示首页公告
     */
    private void checkIsShowNotice() {
        mainViewModel.checkIsShowNotice(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AdPreloadEvent event) {
        preLoadAd(event.getVertical());
    }

    /**
     * 游戏广告预加载
     */
    private void preLoadAd(Boolean vertical) {
        // Builds an ad request for the TOPON platform, picking one of two ad ids by orientation.
        // It passes the request, with the stored game id, to the game ad manager, and onInit is
        // called only after initGamerAdManager has the model.
        AdModel adModel = new AdModel();
        adModel.setPlatform(IAdManager.ADType.TOPON.getAdName());
        if (vertical) {
            // 试玩竖版
            adModel.setAdId("b5f119b5d100d5");
        } else {
            //试玩横版
            adModel.setAdId("b5f267ea7bad91");
        }

        GamerAdManager adManager = GamerAdManager.getGameAdManager();
        adManager.initGamerAdManager(SpHelper.getInstance().getGameId(), this, adModel, "",
                new GamerAdManager.IGamerAdListener() {
                    @Override
                    public void onShowLoading() {

                    }

                    @Override
                    public void onHideLoading() {

                    }
                });
        adManager.onInit();

    }
    @Override
    protected void onResume() {
        // Static flag telling whether this screen is in the foreground. It is set before
        // super.onResume and cleared in onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();}


    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms of the previous one exits; otherwise a hint is
            // shown and the window starts. exitTime starts at 0, so the first press always gets
            // the hint. Example: presses at 10000 and 11500 ms differ by 1500, so the second press
            // finishes every activity and ends the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the game-state subscription and EventBus registration made in init, and
        // unregisters this activity from AdInitialize.
        MagicMessenger.unsubscribe("KEY_GAME_STATE_2_NATIVE");
        AdInitialize.unRegister(this);
        EventBus.getDefault().unregister(this);
    }
}
