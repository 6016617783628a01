/*
 * Gives one shared access point to a set of stored key-value settings. Each get/put pair forwards
 * to SpUtil with the app context and its own key constant, so a value written by a put or set
 * method is read back by the matching getter. Strings, ints and booleans go through SpUtil's typed
 * calls, while the user info is stored as a whole object through saveObject and readObject.
 */
package com.midavio.db;

import android.content.Context;

import com.midavio.game.entity.UserInfoModel;
import com.lv.master.utils.SpUtil;
import com.lv.master.utils.Utils;

public class SpHelper {

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM runs its static
     * initialiser once, so every caller shares one SpHelper created lazily.
     */
    private static class SpHelperHolder {
        private static SpHelper instance = new SpHelper();
    }

    public static SpHelper getInstance() {
        return SpHelperHolder.instance;
    }

    /**
     * Read once when the singleton is built, so the context Utils returns at the first getInstance
     * call is the one every later read and write uses.
     */
    private Context mContext = Utils.getContext();
    /**
     * Each key string is the storage name for its pair of methods; changing one leaves values
     * written under the old name unreachable through these methods.
     */
    private static final String USER_ACCESS_TOKEN = "USER_ACCESS_TOKEN";
    private static final String NICK_NAME = "NICK_NAME";
    private static final String HEAD_IMG_URL = "HEAD_IMG_URL";
    private static final String REGISTER_COIN_NUMBER = "REGISTER_COIN_NUMBER";
    private static final String FIRST_LOGIN = "FIRST_LOGIN";
    private static final String GAME_ID = "GAME_ID";
    private static final String USER_INFO = "USER_INFO";
    private static final String SHOW_NOTICE = "SHOW_NOTICE";
    private static final String NOTICE_CONTENT = "NOTICE_CONTENT";

    public String getToken() {
        return SpUtil.getString(mContext, USER_ACCESS_TOKEN);
    }

    public void putToken(String token) {
        SpUtil.putString(mContext, USER_ACCESS_TOKEN, token);
    }

    public String getNickName() {
        return SpUtil.getString(mContext, NICK_NAME);
    }

    public void putNickName(String nickName) {
        SpUtil.putString(mContext, NICK_NAME, nickName);
    }

    public String getHeadImgUrl() {
        return SpUtil.getString(mContext, HEAD_IMG_URL);
    }

    public void putHeadImgUrl(String headImgUrl) {
        SpUtil.putString(mContext, HEAD_IMG_URL, headImgUrl);
    }

    public int getRegisterCoinNumber() {
        return SpUtil.getInt(mContext, REGISTER_COIN_NUMBER);
    }

    public void putRegisterCoinNumber(int coinNumber) {
        SpUtil.putInt(mContext, REGISTER_COIN_NUMBER, coinNumber);
    }

    public boolean getFirstLogin() {
        return SpUtil.getBoolean(mContext, FIRST_LOGIN);
    }

    public void putFirstLogin(boolean firstLogin) {
        SpUtil.putBoolean(mContext, FIRST_LOGIN, firstLogin);
    }

    public String getGameId() {
        return SpUtil.getString(mContext, GAME_ID);
    }

    public void putGameId(String gameId) {
        SpUtil.putString(mContext, GAME_ID, gameId);
    }

    public UserInfoModel getUserInfo() {
        // The cast throws ClassCastException if the object stored under USER_INFO is not a
        // UserInfoModel; a null result passes through the cast as null.
        return (UserInfoModel) SpUtil.readObject(mContext, USER_INFO);
    }

    public void putUserInfo(UserInfoModel model) {
        SpUtil.saveObject(mContext, USER_INFO, model);
    }

    public boolean isShowNotice() {
        return SpUtil.getBoolean(mContext, SHOW_NOTICE);
    }

    public void setShowNotice(boolean showNotice) {
        SpUtil.putBoolean(mContext, SHOW_NOTICE, showNotice);
    }

    public String getNoticeContent() {
        return SpUtil.getString(mContext, NOTICE_CONTENT);
    }

    public void setNoticeContent(String noticeContent) {
        SpUtil.putString(mContext, NOTICE_CONTENT, noticeContent);
    }

}
