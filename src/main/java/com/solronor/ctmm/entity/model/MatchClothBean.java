/*
 * Holds one matched product record: prices, codes for product, merchant, customer, user and
 * record, a match size and fit, photos in two forms and a heat value with an image address. Values
 * pass through plain getters and setters, and no method converts between related fields.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class MatchClothBean{

    /**
     * cost, discount, price and salesPrice are primitive floats, so unset values read as 0.0 and
     * only about seven significant digits survive; for example, 123456.78f is stored as
     * 123456.78125.
     */
    private float cost;
    private String customerCode;
    private float discount;
    private String heat;
    private String heatImgUrl;
    private String matchFit;
    /**
     * matchNumFit is a boxed Float and may be null; unboxing it, as in float f = getMatchNumFit(),
     * throws NullPointerException when it was never set.
     */
    private Float matchNumFit;
    private String matchSize;
    private String merchantCode;
    private String name;
    /**
     * photos is a single string and photoList a separate list; no code here derives one from the
     * other, so each must be set on its own.
     */
    private String photos;
    private String platformType;
    private float price;
    private String productCode;
    private String recordCode;
    private float salesPrice;
    private String tip;
    private String userCode;
    /**
     * photoList has no initializer and stays null until setPhotoList runs.
     */
    private List<String> photoList;

    public float getCost() {
        return cost;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public float getDiscount() {
        return discount;
    }

    public String getHeat() {
        return heat;
    }

    public String getHeatImgUrl() {
        return heatImgUrl;
    }

    public String getMatchFit() {
        return matchFit;
    }

    public Float getMatchNumFit() {
        return matchNumFit;
    }

    public String getMatchSize() {
        return matchSize;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list field, so changes to the result affect this bean.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public String getPhotos() {
        return photos;
    }

    public String getPlatformType() {
        return platformType;
    }

    public float getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public float getSalesPrice() {
        return salesPrice;
    }

    public String getTip() {
        return tip;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public void setHeatImgUrl(String heatImgUrl) {
        this.heatImgUrl = heatImgUrl;
    }

    public void setMatchFit(String matchFit) {
        this.matchFit = matchFit;
    }

    public void setMatchNumFit(Float matchNumFit) {
        this.matchNumFit = matchNumFit;
    }

    public void setMatchSize(String matchSize) {
        this.matchSize = matchSize;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setSalesPrice(float salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
