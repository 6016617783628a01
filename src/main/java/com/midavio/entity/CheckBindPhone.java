package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * The player's bound phone number; mobile is null while none is bound.
 */
public class CheckBindPhone extends MBaseEntity<CheckBindPhone.DataBean> {

    public static class DataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }

}
