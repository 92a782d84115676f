/*
 * Holds two ProductBean lists, records and data, with getters only.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class ShoesListBean {

    /**
     * Both lists start as null and have no setters, so they reach this bean only through something
     * that writes fields directly.
     */
    private ArrayList<ProductBean>records=null;//商品数据
    private ArrayList<ProductBean>data=null;//商品数据

    public ArrayList<ProductBean> getData() {
        return data;
    }

    public ArrayList<ProductBean> getRecords() {
        return records;
    }
}
