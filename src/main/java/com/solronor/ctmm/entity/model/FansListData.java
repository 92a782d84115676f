/*
 * Carries an ArrayList of FansBean entries as its data. The list starts empty, so getData returns
 * null only after setData(null).
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class FansListData extends BaseData{
    private ArrayList<FansBean> data = new ArrayList<>();

    public ArrayList<FansBean> getData() {
        return data;
    }

    public void setData(ArrayList<FansBean> data) {
        this.data = data;
    }
}
