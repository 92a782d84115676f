/*
 * Wraps a list of QualityRecommBean as data. The list starts as an empty ArrayList, so a fresh
 * instance yields a list, not null.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class QualityRecommData extends BaseData {
    private ArrayList<QualityRecommBean> data = new ArrayList<>();

    public ArrayList<QualityRecommBean> getData() {
        return data;
    }

    public void setData(ArrayList<QualityRecommBean> data) {
        this.data = data;
    }
}
