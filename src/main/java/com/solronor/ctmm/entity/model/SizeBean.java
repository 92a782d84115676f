/*
 * One spec option whose status can be changed through setStatus, which accepts any int without
 * checking. skuEmpty can be set but not read back in this class.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：商品规格的一个选项。status：0 未选中，1 选中，2 缺货
 */
public class SizeBean {

    private String name;
    private int status;
    private boolean skuEmpty;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSkuEmpty(boolean skuEmpty) {
        this.skuEmpty = skuEmpty;
    }
}
