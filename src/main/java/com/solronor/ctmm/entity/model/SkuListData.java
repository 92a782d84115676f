/*
 * Wraps a SkuListBean payload that starts as an empty instance, so getData is non-null.
 */
package com.solronor.ctmm.entity.model;

public class SkuListData extends BaseData {
    private SkuListBean data = new SkuListBean();

    public SkuListBean getData() {
        return data;
    }
}
