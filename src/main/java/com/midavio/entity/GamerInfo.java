/*
 * Wraps the player's profile in a DataBean that has getters only.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * The logged-in player's id, name and avatar.
 */
public class GamerInfo extends MBaseEntity<GamerInfo.DataBean> {

    public static class DataBean {
        /**
         * The id is kept as text, so no numeric range applies to it.
         */
        private String gamerId;
        private String nickname;
        private String headImgUrl;

        public String getGamerId() {
            return gamerId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }

}
