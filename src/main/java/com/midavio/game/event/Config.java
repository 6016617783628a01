/*
 * Declares public string constants whose values match their own names, for use as keys. Each one
 * is a compile-time constant, so the compiler inlines its value at every use.
 */
package com.midavio.game.event;

public class Config {
    /**
     * KEY_PARAMS and KEY_DATA carry no direction suffix, unlike the keys below that end in 2_RN or
     * 2_NATIVE.
     */
    public static final String KEY_PARAMS = "KEY_PARAMS";

    public static final String KEY_DATA = "KEY_DATA";

    //向RN发送的状态
    public static final String KEY_GAME_STATE_2_RN = "KEY_GAME_STATE_2_RN";

    //接收到的Native状态
    public static final String KEY_GAME_STATE_2_NATIVE = "KEY_GAME_STATE_2_NATIVE";

    //Native回给游戏的广告状态
    public static final String KEY_AD_STATE_2_GAME = "KEY_AD_STATE_2_GAME";

    //RN展示广告
    public static final String KEY_AD_SHOW = "KEY_AD_SHOW";

    //RN广告预加载
    public static final String KEY_AD_PRELOAD = "KEY_AD_PRELOAD";

    //游戏广告
    public static final String KEY_GAME_AD_2_RN = "KEY_GAME_AD_2_RN";

    public static final String KEY_GAME_AD_2_NATIVE = "KEY_GAME_AD_2_NATIVE";

    public static final String KEY_GAME_INIT = "KEY_GAME_INIT";

    public static final String KEY_LOADING_DIALOG_STATE = "KEY_LOADING_DIALOG_STATE";

    //用户数据发送到Native
    public static final String KEY_USER_INFO_2_NATIVE = "KEY_USER_INFO_2_NATIVE";
}
