/*
 * Holds a payload whose type is CoinBean: Coin adds nothing of its own and only fixes
 * MBaseEntity's type parameter, while CoinBean is a plain bean of counts, amounts and display
 * strings. Every field is private and reached through one getter and one setter that copy the
 * value straight in or out, with no check, rounding or link between fields, so callers must keep
 * related values consistent themselves.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * Passing CoinBean as the type argument is all this class does, so any member MBaseEntity declares
 * in terms of its type parameter is typed as CoinBean here.
 */
public class Coin extends MBaseEntity<Coin.CoinBean> {

    /**
     * Being static, CoinBean needs no enclosing Coin instance; with only the implicit no-argument
     * constructor, a new instance starts with every number at zero and every string null until its
     * setters run.
     */
    public static class CoinBean {
        /**
         * The int fields hold whole numbers, while money, totalWithdrawRMB, progress, progressHigh
         * and firMoney are double; mixing the two in arithmetic promotes to double, so balance 150
         * plus money 0.5 gives 150.5.
         */
        private int balance;
        /**
         * As a double, money stores decimal amounts as the nearest binary value; adding 0.1 and
         * 0.2 gives 0.30000000000000004, so round or format before showing or comparing it.
         */
        private double money;
        private int todayCoin;
        private double totalWithdrawRMB;
        private int time;
        private int overDay;
        /**
         * Neither setProgress nor setProgressHigh enforces a range, so any double, including a
         * negative one, is kept exactly as given.
         */
        private double progress;
        private double progressHigh;
        /**
         * fir and firMoney are separate fields set independently; nothing here keeps one in step
         * with the other.
         */
        private int fir;
        private double firMoney;
        private int target;
        private int targetLevel;
        private int totalBonusCoin;
        private int targetDividend;
        private int mustEarn;
        private int continuityDay;
        /**
         * The String fields from highExplain to strJinRiNew have no default text; each getter
         * returns null until its setter is called, so check for null before display.
         */
        private String highExplain;
        private String highExplain1;
        private String advancedExplain;
        private String advancedTitle;
        private String highExtra;
        private String strJinRi;
        private String strHighTitle;
        private String strEXPNew;
        private String strAdTitleNew;
        private String strJinRiNew;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getTodayCoin() {
            return todayCoin;
        }

        public void setTodayCoin(int todayCoin) {
            this.todayCoin = todayCoin;
        }

        public double getTotalWithdrawRMB() {
            return totalWithdrawRMB;
        }

        public void setTotalWithdrawRMB(double totalWithdrawRMB) {
            this.totalWithdrawRMB = totalWithdrawRMB;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public double getFirMoney() {
            return firMoney;
        }

        public void setFirMoney(double firMoney) {
            this.firMoney = firMoney;
        }

        public int getFir() {
            return fir;
        }

        public void setFir(int fir) {
            this.fir = fir;
        }

        public int getOverDay() {
            return overDay;
        }

        public void setOverDay(int overDay) {
            this.overDay = overDay;
        }

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public double getProgressHigh() {
            return progressHigh;
        }

        public void setProgressHigh(double progressHigh) {
            this.progressHigh = progressHigh;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getTargetLevel() {
            return targetLevel;
        }

        public void setTargetLevel(int targetLevel) {
            this.targetLevel = targetLevel;
        }

        public int getTotalBonusCoin() {
            return totalBonusCoin;
        }

        public void setTotalBonusCoin(int totalBonusCoin) {
            this.totalBonusCoin = totalBonusCoin;
        }

        public int getTargetDividend() {
            return targetDividend;
        }

        public void setTargetDividend(int targetDividend) {
            this.targetDividend = targetDividend;
        }

        public int getMustEarn() {
            return mustEarn;
        }

        public void setMustEarn(int mustEarn) {
            this.mustEarn = mustEarn;
        }

        public String getHighExplain() {
            return highExplain;
        }

        public void setHighExplain(String highExplain) {
            this.highExplain = highExplain;
        }

        public String getHighExplain1() {
            return highExplain1;
        }

        public void setHighExplain1(String highExplain1) {
            this.highExplain1 = highExplain1;
        }

        public int getContinuityDay() {
            return continuityDay;
        }

        public void setContinuityDay(int continuityDay) {
            this.continuityDay = continuityDay;
        }

        public String getAdvancedExplain() {
            return advancedExplain;
        }

        public void setAdvancedExplain(String advancedExplain) {
            this.advancedExplain = advancedExplain;
        }

        public String getAdvancedTitle() {
            return advancedTitle;
        }

        public void setAdvancedTitle(String advancedTitle) {
            this.advancedTitle = advancedTitle;
        }

        public String getHighExtra() {
            return highExtra;
        }

        public void setHighExtra(String highExtra) {
            this.highExtra = highExtra;
        }

        public String getStrJinRi() {
            return strJinRi;
        }

        public void setStrJinRi(String strJinRi) {
            this.strJinRi = strJinRi;
        }

        public String getStrHighTitle() {
            return strHighTitle;
        }

        public void setStrHighTitle(String strHighTitle) {
            this.strHighTitle = strHighTitle;
        }

        public String getStrEXPNew() {
            return strEXPNew;
        }

        public void setStrEXPNew(String strEXPNew) {
            this.strEXPNew = strEXPNew;
        }

        public String getStrAdTitleNew() {
            return strAdTitleNew;
        }

        public void setStrAdTitleNew(String strAdTitleNew) {
            this.strAdTitleNew = strAdTitleNew;
        }

        public String getStrJinRiNew() {
            return strJinRiNew;
        }

        public void setStrJinRiNew(String strJinRiNew) {
            this.strJinRiNew = strJinRiNew;
        }
    }

}
