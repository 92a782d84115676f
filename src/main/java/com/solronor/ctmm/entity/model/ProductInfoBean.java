/*
 * Holds a product's code, name and photos string together with its MatchBean match information.
 * Each value is reached through a plain getter and setter pair.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：商品信息
 */
public class ProductInfoBean {
    /**
     * Held by reference without copying or checks. It reads as null until set.
     */
    private MatchBean matchInfo;
    private String photos;
    private String productCode;
    private String productName;

    public MatchBean getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchBean matchInfo) {
        this.matchInfo = matchInfo;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
