/*
 * Holds one brand's data as a plain mutable bean. Each private field has a getter and a setter
 * that read or replace it without checks, so any value, including a null string, is stored exactly
 * as given.
 */
package com.solronor.ctmm.entity.model;

/**
 * 品牌数据
 *
 */
public class BrandBean {
    private String merchantCode;
    private String merchantName;
    private String logo;
    /**
     * recommendFlag and discountFlag are strings, not booleans, so what counts as set is decided
     * by whoever reads them.
     */
    private String recommendFlag;
    private String discountFlag;
    /**
     * Primitive int, so a bean whose discount was never set reports 0 rather than null.
     */
    private int miniDiscount;

    public String getDiscountFlag() {
        return discountFlag;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getMiniDiscount() {
        return miniDiscount;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setDiscountFlag(String discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMiniDiscount(int miniDiscount) {
        this.miniDiscount = miniDiscount;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }
}
