/*
 * Read-only product record; createDate stays a String, so any parsing or formatting of the date is
 * left to callers.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：内衣套餐中已匹配的商品
 */
public class BarMealBean {

    private String productImg;
    private String name;
    private String createDate;

    public String getProductImg() {
        return productImg;
    }

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }
}
