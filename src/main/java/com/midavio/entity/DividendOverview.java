/*
 * Fixes MBaseEntity's type parameter to DataBean, which holds four references, all, frist, second
 * and third, each to its own nested class. The four nested classes declare the same three int
 * fields, level, inviteGamerAmount and totalDividend, but as distinct types they cannot be
 * assigned to one another, so code that treats them alike must repeat itself or copy field by
 * field.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

public class DividendOverview extends MBaseEntity<DividendOverview.DataBean> {

    /**
     * The four references start null and stay null until set, so getAll, getFrist, getSecond and
     * getThird may each return null and callers must check before reading a field of the result.
     */
    public static class DataBean {
        private AllBean all;
        private ThirdBean third;
        private FristBean frist;
        private SecondBean second;

        public AllBean getAll() {
            return all;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public ThirdBean getThird() {
            return third;
        }

        public void setThird(ThirdBean third) {
            this.third = third;
        }

        public FristBean getFrist() {
            return frist;
        }

        public void setFrist(FristBean frist) {
            this.frist = frist;
        }

        public SecondBean getSecond() {
            return second;
        }

        public void setSecond(SecondBean second) {
            this.second = second;
        }

        public static class SecondBean {

            /**
             * Each nested bean's int fields start at zero, so an unset level, inviteGamerAmount or
             * totalDividend reads as 0 and cannot be told apart from a real zero.
             */
            private int level;
            private int inviteGamerAmount;
            private int totalDividend;

            public int getInviteGamerAmount() {
                return inviteGamerAmount;
            }

            public void setInviteGamerAmount(int inviteGamerAmount) {
                this.inviteGamerAmount = inviteGamerAmount;
            }

            public int getTotalDividend() {
                return totalDividend;
            }

            public void setTotalDividend(int totalDividend) {
                this.totalDividend = totalDividend;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        public static class FristBean {
            private int level;
            private int inviteGamerAmount;
            private int totalDividend;

            public int getInviteGamerAmount() {
                return inviteGamerAmount;
            }

            public void setInviteGamerAmount(int inviteGamerAmount) {
                this.inviteGamerAmount = inviteGamerAmount;
            }

            public int getTotalDividend() {
                return totalDividend;
            }

            public void setTotalDividend(int totalDividend) {
                this.totalDividend = totalDividend;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        public static class ThirdBean {
            private int level;
            private int inviteGamerAmount;
            private int totalDividend;

            public int getInviteGamerAmount() {
                return inviteGamerAmount;
            }

            public void setInviteGamerAmount(int inviteGamerAmount) {
                this.inviteGamerAmount = inviteGamerAmount;
            }

            public int getTotalDividend() {
                return totalDividend;
            }

            public void setTotalDividend(int totalDividend) {
                this.totalDividend = totalDividend;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        /**
         * AllBean keeps its own totalDividend and inviteGamerAmount; nothing here sums the other
         * three beans into it, so any relation between all and the other three values depends on
         * whoever sets them.
         */
        public static class AllBean {
            private int level;
            private int inviteGamerAmount;
            private int totalDividend;

            public int getInviteGamerAmount() {
                return inviteGamerAmount;
            }

            public void setInviteGamerAmount(int inviteGamerAmount) {
                this.inviteGamerAmount = inviteGamerAmount;
            }

            public int getTotalDividend() {
                return totalDividend;
            }

            public void setTotalDividend(int totalDividend) {
                this.totalDividend = totalDividend;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }

}
