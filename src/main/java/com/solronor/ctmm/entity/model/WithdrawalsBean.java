/*
 * Holds an int order, a peopleNumber string and an int resId with plain accessors. peopleNumber is
 * text, so numeric comparisons need parsing. Unset ints default to 0.
 */
package com.solronor.ctmm.entity.model;

public class WithdrawalsBean {

    private int order;
    private String peopleNumber;
    private int resId;

    public int getOrder() {
        return order;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public int getResId() {
        return resId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
