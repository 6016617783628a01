/*
 * Exposes a React Native module named PlayController that links JS with the native game side.
 * Calls from JS either start a game download, reported as gamePlayEvent, or publish Andromeda
 * events for game state, ad state, ad show and user profile. In the other direction, initialize
 * subscribes to KEY_GAME_STATE_2_RN and KEY_GAME_AD_2_RN and re-emits them to JS as gameStateEvent
 * and ADEvent through RCTDeviceEventEmitter. onCatalystInstanceDestroy removes both subscriptions.
 */
package com.midavio.game.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jmessage.support.google.gson.Gson;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.seldalia.common.controller.GameDownloadController;
import com.seldalia.common.controller.GamePlayController;
import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.entity.GameEntity;
import com.midavio.ad.IAdManager;
import com.midavio.common.model.UserInfoModel;
import com.midavio.game.model.GameStateReceiveModel;
import com.midavio.game.model.GameStateSendModel;
import com.midavio.game.model.PlayStateModel;

import org.qiyi.video.svg.Andromeda;
import org.qiyi.video.svg.event.Event;
import org.qiyi.video.svg.event.EventListener;

public class RNPlayControllerModel extends ReactContextBaseJavaModule {

    Handler mHandler = new Handler(Looper.getMainLooper());


    public RNPlayControllerModel(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void initialize() {
        super.initialize();

        //游戏状态信息回调监听
        Andromeda.subscribe("KEY_GAME_STATE_2_RN", mGameState2RN);
        Andromeda.subscribe("KEY_GAME_AD_2_RN", mAd2RNListener);
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.PlayController.
        return "PlayController";
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        Andromeda.unsubscribe(mGameState2RN);
        Andromeda.unsubscribe(mAd2RNListener);
    }

    @ReactMethod
    public void play(String info) {
        // Parses the game JSON and checks whether it needs downloading before the download starts.
        // Each download callback then becomes a gamePlayEvent carrying the game id, a state name
        // and a progress, which is 0 except in downloadProgress.
        GameEntity game = new Gson().fromJson(info, GameEntity.class);
        boolean isNeedDownload = GameDownloadController.isNeedDownload(game);
        // Downloads go under the current activity's internal files directory.
        GameDownloadController.download(game, getCurrentActivity().getFilesDir().getPath(), new GameDownloadController.DownloadListener() {
            @Override
            public void onStart() {
                sendEventToJs(GameEvent.gamePlayEvent, new PlayStateModel(game.getGameId(),
                        "downloadStart", 0).getWritableMap());
            }

            @Override
            public void onSuccess(GameDBEntity entity) {
                // The game is launched only when nothing had to be downloaded. A cached game plays
                // at once and then reports downloadSuccess, while a fresh download only reports
                // downloadSuccess.
                if (!isNeedDownload) {
                    GamePlayController.play(getCurrentActivity(), entity, null);
                }

                sendEventToJs(GameEvent.gamePlayEvent, new PlayStateModel(game.getGameId(),
                        "downloadSuccess", 0).getWritableMap());
            }

            @Override
            public void onProgress(float progress) {
                sendEventToJs(GameEvent.gamePlayEvent, new PlayStateModel(game.getGameId(),
                        "downloadProgress", progress).getWritableMap());
            }

            @Override
            public void onFail(Throwable e) {
                sendEventToJs(GameEvent.gamePlayEvent, new PlayStateModel(game.getGameId(),
                        "downloadFail", 0).getWritableMap());
            }
        });

    }

    @ReactMethod
    public void gameStateEmit(String info) {
        // Wraps the raw string in a GameStateReceiveModel parcelable and publishes it on
        // KEY_GAME_STATE_2_NATIVE.
        Bundle receive = new Bundle();
        receive.putParcelable("KEY_DATA", new GameStateReceiveModel(info));
        Event receiveEvent = new Event("KEY_GAME_STATE_2_NATIVE", receive);
        Andromeda.publish(receiveEvent);
    }


    @ReactMethod
    public void adStateEmit(String info) {
        // Publishes the raw string unchanged under KEY_DATA on KEY_GAME_AD_2_NATIVE.
        Bundle receive = new Bundle();
        receive.putString("KEY_DATA", info);
        Event receiveEvent = new Event("KEY_GAME_AD_2_NATIVE", receive);
        Andromeda.publish(receiveEvent);
    }


    @ReactMethod
    public void showAd(String info) {
        // info is ignored; only an empty KEY_AD_SHOW event is published, which GameNativeActivity
        // answers by starting GameAdActivity when it has a profile.
        Event event = new Event("KEY_AD_SHOW", new Bundle());
        Andromeda.publish(event);

    }

    @ReactMethod
    public void onUserInfo(String data) {
        // Keeps a parsed copy of the profile here and publishes the raw string, which
        // GameNativeActivity parses again and uses to resend gameInit to Cocos.
        mUserInfoModel = new Gson().fromJson(data, UserInfoModel.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", data);
        Event event = new Event("KEY_USER_INFO_2_NATIVE", bundle);
        Andromeda.publish(event);
    }

    UserInfoModel mUserInfoModel;

    ///////////////////////////////////////////////////////////////////////////
    // 定义游戏需发送的事件类型
    ///////////////////////////////////////////////////////////////////////////
    class GameEvent {
        /**
         * Names of the JS events: gameStateEvent carries states relayed from the game, and
         * gamePlayEvent carries the download states from play.
         */
        static final String gameStateEvent = "gameStateEvent";
        static final String gamePlayEvent = "gamePlayEvent";
    }

    /**
     * Emits the GameStateSendModel that GameNativeActivity published under KEY_DATA, directly
     * inside onNotify rather than through mHandler.
     */
    EventListener mGameState2RN = new EventListener() {
        @Override
        public void onNotify(final Event event) {
            GameStateSendModel model = event.getData().getParcelable("KEY_DATA");
            sendEventToJs(GameEvent.gameStateEvent, model.getWritableMap());
        }
    };

    /**
     * Posts to the main thread, reads the event name and ad type under the keys named in ADEvent,
     * and emits them to JS.
     */
    EventListener mAd2RNListener = new EventListener() {
        @Override
        public void onNotify(Event event) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String eventType = event.getData().getString("KEY_ADEVENT");
                    IAdManager.ADType adType = (IAdManager.ADType) event.getData().getSerializable("KEY_ADTYPE");
                    //返回的广告类型，回调可通过此参数判断
                    sendAdEventToJs(eventType, adType);
                }
            });
        }
    };

    /**
     * Emits ADEvent with eventName and the ad type's name; onAdClosed, for example, gives
     * {eventName: "onAdClosed", adType: type.getAdName()}.
     */
    public void sendAdEventToJs(String eventType, IAdManager.ADType type) {
        WritableMap params = new WritableNativeMap();
        params.putString("eventName", eventType);
        params.putString("adType", type.getAdName());
        sendEventToJs(ADEvent.ADEvent, params);
    }


    /**
     * JS receives these by subscribing to eventName on the device event emitter.
     */
    public void sendEventToJs(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }


    /**
     * KEY_ADEVENT and KEY_ADTYPE are the bundle keys that both ad listeners read. The rest are
     * event names, and the value of onPlaySucceed matches the state GameNativeActivity sends to
     * the host after a reward.
     */
    public class ADEvent {
        static final String ADEvent = "ADEvent";
        public static final String KEY_ADEVENT = "KEY_ADEVENT";
        public static final String KEY_ADTYPE = "KEY_ADTYPE";


        public static final String onAdLoad = "onAdLoad";
        public static final String onAdFaildToLoad = "onAdFaildToLoad";
        public static final String onAdOpened = "onAdOpened";
        public static final String onAdClosed = "onAdClosed";
        public static final String onAdVideoCompleted = "onAdVideoCompleted";
        public static final String onAdVideoStarted = "onAdVideoStarted";

        public static final String onAdRewarded = "onAdRewarded";
        public static final String onPlaySucceed = "playSucceed";
        public static final String onPlayFailed = "playFailed";
    }


}
