package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

import java.util.List;

/**
 * The friends the player invited, a page after a given id. Payload is the bare list.
 */
public class DividendInviteList extends MBaseEntity<List<DividendInviteList.DividendInviteBean>> {

    public static class DividendInviteBean {
        private int id;
        private String nickName;
        private String headImgUrl;
        /**
         * True when the friend has not played lately and may be called back.
         */
        private boolean wake;
        /**
         * 0 to 1.
         */
        private double rate;
        private int amount;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public boolean isWake() {
            return wake;
        }

        public double getRate() {
            return rate;
        }

        public int getAmount() {
            return amount;
        }
    }

}
