/*
 * Carries the dress images as one string, a music entry and a ProductInfoBean list. Only
 * dressMusic has a setter, and productInfo starts null.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class DressImageBean {

    private String dressImgs;
    private String dressMusic;
    private List<ProductInfoBean> productInfo;

    public String getDressImgs() {
        return dressImgs;
    }

    public List<ProductInfoBean> getProductInfo() {
        return productInfo;
    }

    public String getDressMusic() {
        return dressMusic;
    }

    public void setDressMusic(String dressMusic) {
        this.dressMusic = dressMusic;
    }

}
