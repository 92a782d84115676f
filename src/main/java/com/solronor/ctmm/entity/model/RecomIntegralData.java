/*
 * Wraps a RecomIntegral, which holds two int counts, integral and member, as data. It starts as a
 * new instance rather than null.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：推荐人的积分和魔豆
 */
public class RecomIntegralData extends BaseData {
    private RecomIntegral data = new RecomIntegral();

    public RecomIntegral getData() {
        return data;
    }

    public void setData(RecomIntegral data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer RecomIntegralData. Both counts default
     * to 0 until set.
     */
    public static class RecomIntegral {
        private int integral;
        private int member;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }
    }
}
