/*
 * Wraps a HistoryBean payload that starts as an empty instance; setData can replace it, even with
 * null.
 */
package com.solronor.ctmm.entity.model;

public class SubBodyHistoryData extends BaseData {
    private HistoryBean data = new HistoryBean();

    public HistoryBean getData() {
        return data;
    }

    public void setData(HistoryBean data) {
        this.data = data;
    }
}
