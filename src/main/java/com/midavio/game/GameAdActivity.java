/*
 * An activity that sets no layout of its own. It builds a GamerAdManager for the user's gamer ID,
 * requests an ad for the game it was started with, and relays the manager's callbacks as Andromeda
 * events. Loading show and hide callbacks become KEY_LOADING_DIALOG_STATE events. Every ad
 * callback becomes a KEY_AD_STATE_2_GAME event carrying the event name and ad type. A failed load,
 * a closed ad or a reward also finishes the activity.
 */
package com.midavio.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.seldalia.common.dao.GameDBEntity;
import com.midavio.ad.IAdManager;
import com.midavio.ad.impl.GamerAdManager;
import com.midavio.common.config.Config;
import com.midavio.game.entity.UserInfoModel;

import org.qiyi.video.svg.Andromeda;
import org.qiyi.video.svg.event.Event;

public class GameAdActivity extends Activity {
    public final static String KEY_USER = "KEY_USER";
    public final static String KEY_GAME = "KEY_GAME";
    Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mLoadingDialog;
    private String mTag = getClass().getSimpleName();

    /**
     * Passes the user as a Serializable extra and the game as a Parcelable extra. onCreate reads
     * them back with the matching getter and key, and the user must not be null because its gamer
     * ID is read at once.
     */
    public static void start(Context context, UserInfoModel userInfoModel, GameDBEntity gameDBEntity) {
        Intent intent = new Intent(context, GameAdActivity.class);
        intent.putExtra(KEY_USER, userInfoModel);
        intent.putExtra(KEY_GAME, gameDBEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoModel userInfoModel = (UserInfoModel) getIntent().getSerializableExtra(KEY_USER);
        GameDBEntity item = getIntent().getParcelableExtra(KEY_GAME);
        createAdClient(userInfoModel, item);
    }

    private void createAdClient(UserInfoModel userInfoModel, GameDBEntity game) {
        // The loading callbacks publish a KEY_LOADING_DIALOG_STATE event with true or false under
        // KEY_DATA instead of drawing a dialog here.
        GamerAdManager manager = new GamerAdManager(userInfoModel.getGAMER_ID(), this, new GamerAdManager.IGamerAdListener() {
            @Override
            public void onShowLoading() {
                System.out.println(mTag + " onShowLoading");
                Bundle b = new Bundle();
                b.putBoolean(Config.KEY_DATA, true);
                Andromeda.publish(new Event(Config.KEY_LOADING_DIALOG_STATE, b));
            }

            @Override
            public void onHideLoading() {
                System.out.println(mTag + " onHideLoading");
                Bundle b = new Bundle();
                b.putBoolean(Config.KEY_DATA, false);
                Andromeda.publish(new Event(Config.KEY_LOADING_DIALOG_STATE, b));
            }
        });
        // Initialises the manager, then sets the ad listener before onRequestAd so that events
        // raised by the request reach it.
        manager.onInit();
        manager.setAdListener(new IAdManager.AdListener() {
            public void onAdLoad(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdLoad", adType);
            }

            // A failed load, a close and a reward each publish their event first, then end the
            // activity through onAdHidden.
            public void onAdFaildToLoad(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdFaildToLoad", adType);
                onAdHidden();
            }

            public void onAdOpened(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdOpened", adType);
            }

            public void onAdVideoStarted(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdVideoStarted", adType);
            }

            public void onAdClosed(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdClosed", adType);
                onAdHidden();
            }

            public void onAdVideoCompleted(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdVideoCompleted", adType);
            }

            public void onAdRewarded(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("onAdRewarded", adType);
                onAdHidden();
            }

            @Override
            public void onPlaySuccess(IAdManager.ADType adType) {
                // The published name here is playSucceed rather than the method name, and
                // playFailed below follows the same pattern.
                sendAdStateChangedTo2Game("playSucceed", adType);
            }

            @Override
            public void onPlayFail(IAdManager.ADType adType) {
                sendAdStateChangedTo2Game("playFailed", adType);
            }
        });
        manager.onRequestAd(game);
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Builds the game-bound payload: the event string under KEY_ADEVENT and the serialised ad type
     * under KEY_ADTYPE.
     */
    private void sendAdStateChangedTo2Game(String adEvent, IAdManager.ADType adType) {
        Bundle b = new Bundle();
        b.putString("KEY_ADEVENT", adEvent);
        b.putSerializable("KEY_ADTYPE", adType);
        Andromeda.publish(new Event(Config.KEY_AD_STATE_2_GAME, b));
    }

    private void onAdHidden() {
        // The guard makes repeated calls harmless, so a reward followed by a close calls finish
        // only once.
        if (!isFinishing()) {
            finish();
        }
    }
}
