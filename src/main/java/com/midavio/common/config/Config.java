/*
 * Holds shared string constants, each equal to its own name. GameAdActivity publishes
 * KEY_LOADING_DIALOG_STATE and KEY_AD_STATE_2_GAME as Andromeda event names.
 */
package com.midavio.common.config;

public class Config {
    /**
     * GameAdActivity uses this as the Bundle key for the boolean show or hide flag in
     * loading-dialog events.
     */
    public static final String KEY_DATA = "KEY_DATA";
    /**
     * 加载对话框的显示与隐藏
     */
    public static final String KEY_LOADING_DIALOG_STATE = "KEY_LOADING_DIALOG_STATE";
    public static final String KEY_GAME_STATE_2_NATIVE = "KEY_GAME_STATE_2_NATIVE";
    public static final String KEY_USER_INFO_2_NATIVE = "KEY_USER_INFO_2_NATIVE";

    public static final String KEY_GAME_STATE_2_RN = "KEY_GAME_STATE_2_RN";
    public static final String KEY_GAME_AD_2_NATIVE = "KEY_GAME_AD_2_NATIVE";
    public static final String KEY_GAME_AD_2_RN = "KEY_GAME_AD_2_RN";
    /**
     * 更新广告状态（native传给game）
     */
    public static final String KEY_AD_STATE_2_GAME = "KEY_AD_STATE_2_GAME";
    public static final String KEY_AD_SHOW = "KEY_AD_SHOW";
}
