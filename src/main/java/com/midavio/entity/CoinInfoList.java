/*
 * Carries one page of coin earnings as a PageInfo of CoinInfoBean rows.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;
import com.lv.ui.base.PageInfo;

/**
 * One page of the player's coin earnings.
 */
public class CoinInfoList extends MBaseEntity<PageInfo<CoinInfoList.CoinInfoBean>> {

    public static class CoinInfoBean {
        private String sourceDesc;
        private String createdOn;
        /**
         * A whole number of coins, unlike the text amount of a cash-out record; it stays 0 if
         * never set.
         */
        private int amount;

        public String getSourceDesc() {
            return sourceDesc;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public int getAmount() {
            return amount;
        }
    }

}
