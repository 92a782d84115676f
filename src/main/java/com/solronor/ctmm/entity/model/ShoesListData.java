/*
 * Wraps a ShoesListBean as data, which starts as a new instance, not null.
 */
package com.solronor.ctmm.entity.model;

public class ShoesListData extends BaseData{
    private ShoesListBean data=new ShoesListBean();

    public ShoesListBean getData() {
        return data;
    }
}
