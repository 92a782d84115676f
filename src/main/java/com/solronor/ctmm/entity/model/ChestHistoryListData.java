/*
 * Adds a ChestHistoryBean list to BaseData. The list starts empty, so getData returns null only
 * after setData(null).
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class ChestHistoryListData extends BaseData{
    private ArrayList< ChestHistoryBean> data = new ArrayList<>();

    public ArrayList< ChestHistoryBean> getData() {
        return data;
    }

    public void setData(ArrayList< ChestHistoryBean> data) {
        this.data = data;
    }
}
