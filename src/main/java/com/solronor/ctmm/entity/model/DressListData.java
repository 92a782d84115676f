/*
 * Wraps a DressList on BaseData. It is created non-null and has no setter.
 */
package com.solronor.ctmm.entity.model;

public class DressListData extends BaseData {
    private DressList data = new DressList();

    public DressList getData() {
        return data;
    }
}
