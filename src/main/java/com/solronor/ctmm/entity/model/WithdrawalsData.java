/*
 * Wraps a WithdrawalsBean list that starts empty. setData replaces the reference outright, so
 * passing null makes getData return null.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsData extends BaseData{
    private List<WithdrawalsBean> data = new ArrayList<>();

    public List<WithdrawalsBean> getData() {
        return data;
    }

    public void setData(List<WithdrawalsBean> data) {
        this.data = data;
    }
}
