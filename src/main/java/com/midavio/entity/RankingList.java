/*
 * Fixes MBaseEntity's type parameter to a PageInfo parameterised by RankingBean, whose rows each
 * hold a gamer id, nickname, avatar URL, today and total amounts and a level as plain settable
 * fields.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;
import com.lv.ui.base.PageInfo;

public class RankingList extends MBaseEntity<PageInfo<RankingList.RankingBean>> {

    public static class RankingBean {

        /**
         * The three strings are null until set and the three ints default to 0; the class imposes
         * no order on rows.
         */
        private String relateGamerId;
        private String nickname;
        private String headImgUrl;
        private int todayAmount;
        private int totalAmount;
        private int level;

        public String getRelateGamerId() {
            return relateGamerId;
        }

        public void setRelateGamerId(String relateGamerId) {
            this.relateGamerId = relateGamerId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getTodayAmount() {
            return todayAmount;
        }

        public void setTodayAmount(int todayAmount) {
            this.todayAmount = todayAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

}
