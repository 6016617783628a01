package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * systemReward is false until the first-login red packet has been given.
 */
public class InvitePerson extends MBaseEntity<InvitePerson.DataBean> {

    public static class DataBean {
        private boolean systemReward;

        public boolean isSystemReward() {
            return systemReward;
        }
    }

}
