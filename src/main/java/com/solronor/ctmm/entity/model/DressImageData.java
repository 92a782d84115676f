/*
 * Wraps one DressImageBean on BaseData. It starts non-null and has no setter.
 */
package com.solronor.ctmm.entity.model;

public class DressImageData extends BaseData {
    private DressImageBean data = new DressImageBean();

    public DressImageBean getData() {
        return data;
    }
}
