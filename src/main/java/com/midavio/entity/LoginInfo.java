/*
 * Wraps the login answer in a DataBean that has getters only; nothing here checks the token.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * The WeChat login's answer: the player's token, name and avatar.
 */
public class LoginInfo extends MBaseEntity<LoginInfo.DataBean> {

    public static class DataBean {
        /**
         * WXEntryActivity stores this token, with nickName and headImgUrl, in SpHelper right after
         * a successful login.
         */
        private String token;
        private String nickName;
        private String headImgUrl;

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }

}
