/*
 * Wraps a SytleColorList payload that starts as an empty instance, so getData is non-null.
 */
package com.solronor.ctmm.entity.model;

public class StyleColorListData extends BaseData {
    private SytleColorList data = new SytleColorList();

    public SytleColorList getData() {
        return data;
    }
}
