/*
 * Wraps a profile in UserInfoBean, whose list of often-played games holds
 * FriendOftenPlayGameListBean entries of an icon and a name.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

import java.util.List;

/**
 * A player's public profile: name, avatar and the games played most.
 */
public class UserInfo extends MBaseEntity<UserInfo.UserInfoBean> {

    public static class UserInfoBean {
        private String nickname;
        private String headImgUrl;
        /**
         * Nothing here creates the list, so it stays null unless something fills it; check for
         * null before iterating.
         */
        private List<FriendOftenPlayGameListBean> friendOftenPlayGameList;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public List<FriendOftenPlayGameListBean> getFriendOftenPlayGameList() {
            return friendOftenPlayGameList;
        }

        /**
         * Each entry has only an icon and a name, both text and possibly null.
         */
        public static class FriendOftenPlayGameListBean {
            private String gameIcon;
            private String name;

            public String getGameIcon() {
                return gameIcon;
            }

            public String getName() {
                return name;
            }
        }
    }

}
