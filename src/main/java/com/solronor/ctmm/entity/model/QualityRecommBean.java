/*
 * Read-only recommended product with code, name, a price String and photo addresses. getPhotoList
 * returns the stored list itself, so changes the caller makes to it alter this bean.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

/**
 * 描述：精选推荐商品
 */
public class QualityRecommBean {

    private String productCode;
    private String productName;
    private String price;
    private List<String> photoList;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
