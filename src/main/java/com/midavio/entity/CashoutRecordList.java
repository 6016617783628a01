/*
 * Carries one page of the player's cash-out records: the base entity's payload is a PageInfo whose
 * items are CashoutRecordBean rows, all of them text fields.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;
import com.lv.ui.base.PageInfo;

/**
 * One page of the player's cash-out records.
 */
public class CashoutRecordList extends MBaseEntity<PageInfo<CashoutRecordList.CashoutRecordBean>> {

    /**
     * Has getters only and no checks, so any field that is never set stays null.
     */
    public static class CashoutRecordBean {
        private String channel;
        private String nickname;
        private String status;
        private String createdOn;
        /**
         * Yuan, as text (e.g. "0.3").
         */
        private String amount;

        public String getChannel() {
            return channel;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getAmount() {
            return amount;
        }
    }

}
