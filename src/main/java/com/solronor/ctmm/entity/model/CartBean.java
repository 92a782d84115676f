/*
 * Holds one shopping-cart line for a member: which product and bundle were picked, how many, and
 * display data such as image, name and price. Both constructors fill only the selection fields,
 * and the longer one adds image and name. id, bundledName, bundledSkuId, productPrice and
 * userMealCode stay null or 0 until their setters run. It implements Serializable, so all twelve
 * fields travel together through Java serialization.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class CartBean implements Serializable{
    private String id;
    private String memberId;
    private String productId;
    private String bundledId;
    /**
     * No range check is made, so a zero or negative count is stored exactly as given.
     */
    private int productNum;
    /**
     * This is a separate field from bundledSkuId below, and only this one is written by the
     * constructors. Each has its own getter and setter, so a value set on one is not visible
     * through the other.
     */
    private String bundled_sku_id;
    private String productImg;
    private String productName;
    private String bundledSkuId;
    private String bundledName;
    /**
     * Stored as a float and written only by setProductPrice, so it reads 0 for any cart line built
     * through a constructor alone.
     */
    private float productPrice;
    private String userMealCode;

    public CartBean() {
    }

    public CartBean(String memberId, String productId, String bundledId, int productNum, String bundled_sku_id) {
        this.memberId = memberId;
        this.productId = productId;
        this.bundledId = bundledId;
        this.productNum = productNum;
        this.bundled_sku_id = bundled_sku_id;
    }

    /**
     * Does the same as the five-argument form and also stores productImg and productName.
     * bundledSkuId and the remaining fields are still left unset.
     */
    public CartBean(String memberId, String productId, String bundledId, int productNum, String bundled_sku_id, String productImg, String productName) {
        this.memberId = memberId;
        this.productId = productId;
        this.bundledId = bundledId;
        this.productNum = productNum;
        this.bundled_sku_id = bundled_sku_id;
        this.productImg = productImg;
        this.productName = productName;
    }

    public String getBundledId() {
        return bundledId;
    }

    public String getBundledName() {
        return bundledName;
    }

    public String getBundledSkuId() {
        return bundledSkuId;
    }

    public String getBundled_sku_id() {
        return bundled_sku_id;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public String getUserMealCode() {
        return userMealCode;
    }

    public void setBundledId(String bundledId) {
        this.bundledId = bundledId;
    }

    public void setBundledName(String bundledName) {
        this.bundledName = bundledName;
    }

    public void setBundledSkuId(String bundledSkuId) {
        this.bundledSkuId = bundledSkuId;
    }

    public void setBundled_sku_id(String bundled_sku_id) {
        this.bundled_sku_id = bundled_sku_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setUserMealCode(String userMealCode) {
        this.userMealCode = userMealCode;
    }
}
