/*
 * Hosts a Cocos game inside an Android activity and relays messages among the Cocos engine, the
 * React Native layer and the host app, using Andromeda events and MagicMessenger. onCreate loads
 * the game entity and stored profile, registers the Andromeda subscribers and the Cocos
 * remote-call listener, and publishes a gameInit state to RN once the engine reports it is
 * initialized. Every message from Cocos goes to RN, and some also ask for a fresh gameInit, an ad
 * or an exit. Ad results come back through KEY_AD_STATE_2_GAME and are passed to Cocos. Listener
 * work is posted to a main-looper handler, and each subscription made in onCreate is removed in
 * onDestroy.
 */
package com.midavio.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.seldalia.common.dao.GameDBEntity;
import com.midavio.R;
import com.midavio.ad.IAdManager;
import com.midavio.game.entity.UserInfoModel;
import com.midavio.common.util.JsonUtil;
import com.midavio.game.entity.GameStateSendModel;
import com.midavio.db.SpHelper;
import com.midavio.game.event.GameEvents;

import cn.leo.messenger.MagicMessenger;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.qiyi.video.svg.Andromeda;
import org.qiyi.video.svg.event.Event;
import org.qiyi.video.svg.event.EventListener;

public class GameNativeActivity extends Cocos2dxActivity {
    private Cocos2dxGLSurfaceView cocos2dxGLSurfaceView;
    private RelativeLayout containerLayout;
    /**
     * Launch entity read from the GAME_RESOURCE extra; it is null if the extra is absent. It
     * supplies the load path, the gameInit payloads and the model published to RN.
     */
    private GameDBEntity gameEntity;
    /**
     * Non-cancelable progress dialog, shown and hidden only by KEY_LOADING_DIALOG_STATE events.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * Player profile, first read from SpHelper in onCreate and replaced each time a
     * KEY_USER_INFO_2_NATIVE event is handled; while it is null, ad-show requests are ignored.
     */
    UserInfoModel mUserInfoModel;
    /**
     * The params of the game's last ad request, e.g. {"reward":3}; MainActivity reports them.
     */
    String mAdParams;

    public final String TAG = getClass().getSimpleName();
    public static final String GAME_RESOURCE = "GAME_RESOURCE";
    public static final String GAME_ROOM_ID = "GAME_ROOM_ID";

    /**
     * Main-looper handler; the listeners post their work here so that dialogs, toasts, activity
     * starts and finish run on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts this activity with the game entity as a parcelable extra and an optional room id; a
     * null or empty roomId leaves roomId out of both gameInit payloads.
     */
    public static void onPlayGame(Activity activity, GameDBEntity entity, String roomId) {
        Intent intent = new Intent(activity, GameNativeActivity.class);
        intent.putExtra(GAME_RESOURCE, entity);
        intent.putExtra(GAME_ROOM_ID, roomId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after setContentView inflates the layout. The dialog is made
        // non-cancelable, so only a false KEY_LOADING_DIALOG_STATE event closes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_native);
        gameEntity = getIntent().getParcelableExtra(GAME_RESOURCE);
        mUserInfoModel = SpHelper.getInstance().getUserInfo();
        cocos2dxGLSurfaceView = findViewById(R.id.glSurfaceview);
        containerLayout = findViewById(R.id.container);
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        initSetting();
        SDKWrapper.getInstance().init(this);

        // Andromeda is initialized here, ahead of every subscribe and publish this activity makes.
        Andromeda.init(this);
        // When the engine finishes initializing, the callback moves to the main thread and sends
        // RN a gameInit state. With roomId "r1" the map holds event, game, profile and roomId;
        // without a room id it holds only the first three.
        cocos2dxGLSurfaceView.getRenderer().setOnGameEngineInitializedListener(new Cocos2dxRenderer.OnGameEngineInitializedListener() {
            @Override
            public void onGameEngineInitialized() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> sendInfo = new HashMap<>();
                        sendInfo.put("event", "gameInit");
                        String roomId = getIntent().getStringExtra(GAME_ROOM_ID);
                        // game and profile are stored as strings from obj2String, so the outer
                        // serialization carries them as JSON text inside string values, unlike the
                        // Cocos gameInit in mUserState2Native, which stores the objects
                        // themselves.
                        sendInfo.put("game", JsonUtil.obj2String(gameEntity));
                        sendInfo.put("profile", JsonUtil.obj2String(mUserInfoModel));
                        if (!TextUtils.isEmpty(roomId)) {
                            sendInfo.put("roomId", roomId);
                        }
                        sendGameStateChangedToRN(JsonUtil.obj2String(sendInfo));
                    }
                });
            }
        });

        // Each listener registered here has a matching unsubscribe in onDestroy, so adding one
        // means adding both.
        Andromeda.subscribe("KEY_GAME_STATE_2_NATIVE", mGameState2Native);

        Andromeda.subscribe("KEY_USER_INFO_2_NATIVE", mUserState2Native);
        Andromeda.subscribe("KEY_AD_SHOW", mAdShowlistener);
        Andromeda.subscribe("KEY_AD_STATE_2_GAME", mAdState2Cocos);
        Andromeda.subscribe("KEY_LOADING_DIALOG_STATE", mLoadingDialogState);
        // Every message the Cocos script sends to native code arrives in
        // mCocosRemoteCallNativeListener.
        Cocos2dxHelper.addRemoteCallNativeListener(mCocosRemoteCallNativeListener);
    }

    /**
     * Wraps the game entity and a state string in a GameStateSendModel under KEY_DATA and
     * publishes it as KEY_GAME_STATE_2_RN. RNPlayControllerModel's mGameState2RN subscriber then
     * emits it to JS as gameStateEvent.
     */
    private void sendGameStateChangedToRN(String state) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_DATA", new GameStateSendModel(gameEntity, state));
        Andromeda.publish(new Event("KEY_GAME_STATE_2_RN", bundle));
    }

    /**
     * Reaches MainActivity's KEY_GAME_STATE_2_NATIVE subscriber with the game's last ad params.
     */
    private void sendGameStateToMain(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", state);
        bundle.putString("KEY_PARAMS", mAdParams);
        MagicMessenger.post("KEY_GAME_STATE_2_NATIVE", bundle);
    }

    /**
     * Serializes data with JsonUtil and hands the string to the Cocos script through
     * nativeCallRemote; every caller here passes a map with an "event" key.
     */
    private void sendDataToCocos(Object data) {
        Cocos2dxHelper.nativeCallRemote(JsonUtil.obj2String(data));
    }


    @Override
    protected RelativeLayout getContainer() {
        return containerLayout;
    }

    @Override
    protected String getGameLoadResource() {
        // Base-class hook; the game is loaded from the cache path of the launch entity.
        return gameEntity.getCacheFilePath();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // EGL config with 5/6/5 red/green/blue bits, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(cocos2dxGLSurfaceView, this);

        return cocos2dxGLSurfaceView;
    }

    @Override
    protected void onResume() {
        // SDKWrapper is told of each lifecycle step. Here and in onPause, onActivityResult,
        // onNewIntent, onRestart and onStop it runs after super; back press, configuration change,
        // state save and restore, and onStart call it before super.
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions and the Cocos listener are removed before super.onDestroy, so later
        // Andromeda events and Cocos calls are no longer delivered to this activity; SDKWrapper is
        // told last.
        Andromeda.unsubscribe(mGameState2Native);
        Andromeda.unsubscribe(mUserState2Native);
        Andromeda.unsubscribe(mAdShowlistener);
        Andromeda.unsubscribe(mAdState2Cocos);
        Andromeda.unsubscribe(mLoadingDialogState);
        Cocos2dxHelper.removeRemoteCallNativeListener(mCocosRemoteCallNativeListener);
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    ///////////////////////////////////////////////////////////////////////////
    ///                             定义与react Native交互
    ///////////////////////////////////////////////////////////////////////////


    EventListener mGameState2Native = new EventListener() {
        @Override
        public void onNotify(final Event event) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    /**
     * Relays an ad result to the Cocos script as {"event": eventType}. For example, "onAdRewarded"
     * reaches Cocos as {"event":"onAdRewarded"} and also sends "playSucceed", with the stored
     * mAdParams, to the host through sendGameStateToMain.
     */
    EventListener mAdState2Cocos = event ->
            mHandler.post(() -> {
                String eventType = event.getData().getString("KEY_ADEVENT");
                //返回的广告类型，回调可通过此参数判断
                IAdManager.ADType adType = (IAdManager.ADType) event.getData().getSerializable("KEY_ADTYPE");
                Map<String, Object> sendInfo = new HashMap<>();
                sendInfo.put("event", eventType);
                sendDataToCocos(sendInfo);
                // The literal matches RNPlayControllerModel.ADEvent.onAdRewarded, and
                // "playSucceed" matches its onPlaySucceed; every other ad event reaches only
                // Cocos.
                if ("onAdRewarded".equals(eventType)) {
                    sendGameStateToMain("playSucceed");
                }
            });

    /**
     * Handles KEY_AD_SHOW, which is published both by the adPlay branch below and by
     * RNPlayControllerModel.showAd. The bundle is ignored, and no GameAdActivity is started while
     * there is no profile.
     */
    EventListener mAdShowlistener = new EventListener() {
        @Override
        public void onNotify(final Event event) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mUserInfoModel != null) {
                        GameAdActivity.start(GameNativeActivity.this, mUserInfoModel, gameEntity);
                    }
                }
            });
        }
    };

    /**
     * Reads KEY_DATA as a boolean, false when absent. True shows the dialog if it is hidden,
     * anything else hides it if it is showing, so repeated events with the same value do nothing.
     */
    EventListener mLoadingDialogState = new EventListener() {
        @Override
        public void onNotify(final Event event) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (event.getData().getBoolean("KEY_DATA", false)) {
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    } else {
                        if (mLoadingDialog.isShowing()) {
                            // hide keeps the dialog object, so a later true event can show it
                            // again.
                            mLoadingDialog.hide();
                        }
                    }
                }
            });
        }
    };


    /**
     * Takes a profile JSON string under KEY_DATA, replaces mUserInfoModel with it and resends
     * gameInit to the Cocos script; RNPlayControllerModel.onUserInfo and the needGameInit branch
     * below feed it. Gson returns null for a missing string, which leaves the profile null and
     * blocks later ad shows.
     */
    EventListener mUserState2Native = new EventListener() {
        @Override
        public void onNotify(final Event event) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String jsonStr = event.getData().getString("KEY_DATA");
                    mUserInfoModel = new Gson().fromJson(jsonStr, UserInfoModel.class);
                    Map<String, Object> sendInfo = new HashMap<>();
                    sendInfo.put("event", "gameInit");
                    String roomId = getIntent().getStringExtra(GAME_ROOM_ID);
                    // The objects go in as they are, because sendDataToCocos serializes the whole
                    // map once.
                    sendInfo.put("game", gameEntity);
                    sendInfo.put("profile", mUserInfoModel);
                    if (!TextUtils.isEmpty(roomId)) {
                        sendInfo.put("roomId", roomId);
                    }
                    sendDataToCocos(sendInfo);
                }
            });
        }
    };


    /**
     * Handles every message from the Cocos script; each one, null included, is forwarded to RN.
     * Substring checks then add further actions, and a message containing several markers triggers
     * every matching branch.
     */
    Cocos2dxHelper.CocosRemoteCallNativeListener mCocosRemoteCallNativeListener = msg -> {
        if (msg != null && msg.contains("Log::PrintToast")) {
            // The toast is posted to the main thread and shows the whole raw message.
            mHandler.post(() -> Toast.makeText(GameNativeActivity.this, msg, Toast.LENGTH_SHORT).show());
        }

        sendGameStateChangedToRN(msg);
        if (msg != null && msg.contains(GameEvents.needGameInit)) {
            // Answered as a profile arriving: mUserState2Native sends gameInit with the game and it.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_DATA", JsonUtil.obj2String(mUserInfoModel));
            Andromeda.publish(new Event("KEY_USER_INFO_2_NATIVE", bundle));
        }
        if (msg != null && msg.contains(GameEvents.adPlay)) {
            // e.g. {"event":"adPlay","params":{"reward":3}}
            mAdParams = new Gson().fromJson(msg, JsonObject.class).get("params").toString();
            Andromeda.publish(new Event("KEY_AD_SHOW", new Bundle()));
        }
        // The exit is reported to the host before finish is scheduled, and finish then runs 500 ms
        // later through the main handler.
        if (msg != null && msg.contains("gameExited")) {
            sendGameStateToMain(GameEvents.gameExited);
            mHandler.postDelayed(() -> finish(), 500);
        }
    };

}
