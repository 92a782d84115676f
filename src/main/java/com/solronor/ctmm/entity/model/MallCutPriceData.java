/*
 * Wraps a list of MallCutPriceBean under data; it starts as an empty list, so getData returns
 * non-null until setData(null) is called.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class MallCutPriceData extends BaseData {
    private ArrayList<MallCutPriceBean> data = new ArrayList<>();

    public ArrayList<MallCutPriceBean> getData() {
        return data;
    }

    public void setData(ArrayList<MallCutPriceBean> data) {
        this.data = data;
    }
}
