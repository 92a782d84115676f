/*
 * Wraps a list of RankBean as data. The list starts as an empty ArrayList, not null.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class RankListData extends BaseData {
    private ArrayList<RankBean> data = new ArrayList<>();

    public ArrayList<RankBean> getData() {
        return data;
    }

    public void setData(ArrayList<RankBean> data) {
        this.data = data;
    }
}
