/*
 * Starts a game by reflectively calling the static onPlayGame method of GameNativeActivity with
 * the activity, stored game record and extras.
 */
package com.seldalia.common.controller;

import android.app.Activity;

import com.seldalia.common.dao.GameDBEntity;

import java.lang.reflect.Method;

public class GamePlayController {

    /**
     * 启动游戏
     */
    public static void play(Activity activity, GameDBEntity gameDBEntity, String extras) {
        try {
            Class<?> gameNativeActivityClazz = Class.forName("com.midavio.game.GameNativeActivity");
            Method gameMethod = gameNativeActivityClazz.getDeclaredMethod("onPlayGame", Activity.class, GameDBEntity.class, String.class);
            gameMethod.setAccessible(true);
            // The null receiver works because the method is static; any failure, including a
            // missing class, is only printed, so callers get no signal.
            gameMethod.invoke(null, activity, gameDBEntity, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
