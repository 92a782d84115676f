/*
 * Extends BaseData with a list of BrandBean records, exposed through a getter and a setter.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

/**
 * 品牌列表
 *
 */
public class BrandListData extends BaseData {
    /**
     * Starts as an empty list, so getData returns a non-null list until setData stores a different
     * list, or null.
     */
    private ArrayList<BrandBean> data = new ArrayList<>();

    public ArrayList<BrandBean> getData() {
        return data;
    }

    public void setData(ArrayList<BrandBean> data) {
        this.data = data;
    }
}
