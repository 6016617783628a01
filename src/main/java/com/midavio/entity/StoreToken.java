package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * The store login's answer: the ticket handed to the store page.
 */
public class StoreToken extends MBaseEntity<StoreToken.DataBean> {

    public static class DataBean {
        private String appTicket;

        public String getAppTicket() {
            return appTicket;
        }
    }

}
