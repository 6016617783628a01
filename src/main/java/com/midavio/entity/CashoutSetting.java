package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

import java.util.List;

/**
 * The amounts a player may cash out.
 */
public class CashoutSetting extends MBaseEntity<CashoutSetting.DataBean> {

    public static class DataBean {
        private List<WithdrawAmountListBean> withdrawAmountList;

        public List<WithdrawAmountListBean> getWithdrawAmountList() {
            return withdrawAmountList;
        }

        /**
         * select is not sent by the server; the screen marks the chosen amount with it.
         */
        public static class WithdrawAmountListBean {
            private double amount;
            private String unit;
            private boolean select;

            public double getAmount() {
                return amount;
            }

            public String getUnit() {
                return unit;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

}
