/*
 * Carries an ArrayList of HistoryBean records as its data. The list starts empty, so getData
 * returns null only after setData(null).
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class HistoryListData extends BaseData{
    private ArrayList<HistoryBean> data = new ArrayList<>();

    public ArrayList<HistoryBean> getData() {
        return data;
    }

    public void setData(ArrayList<HistoryBean> data) {
        this.data = data;
    }
}
