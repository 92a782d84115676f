/*
 * Holds one goods entry as nine String fields: an id, a product id and code, a name and image, a
 * product price, two original-price values and a stream state. It has getters, setters and a
 * toString. The prices are Strings, so no arithmetic or formatting happens here. It implements
 * Serializable, and with only String fields it serializes without other types.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class LiveGoodsListBean implements Serializable {

    /**
     * goodsOriginPrice and originalProductPrice are separate fields with no link between them, so
     * setting one leaves the other unchanged.
     */
    private String goodsOriginPrice;
    private String id;
    private String originalProductPrice;
    private String productCode;
    private String productId;
    private String productImage;
    private String productName;
    private String productPrice;
    /**
     * A raw String, and nothing here limits it to a fixed set of values.
     */
    private String streamState;

    public String getGoodsOriginPrice() {
        return goodsOriginPrice;
    }

    public String getId() {
        return id;
    }

    public String getOriginalProductPrice() {
        return originalProductPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getStreamState() {
        return streamState;
    }

    public void setGoodsOriginPrice(String goodsOriginPrice) {
        this.goodsOriginPrice = goodsOriginPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginalProductPrice(String originalProductPrice) {
        this.originalProductPrice = originalProductPrice;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setStreamState(String streamState) {
        this.streamState = streamState;
    }

    /**
     * Prints all nine fields, each in single quotes, in an order that differs from their
     * declaration. A null field prints as the text null inside the quotes, for example id='null'.
     */
    @Override
    public String toString() {
        return "LiveGoodsListBean{" +
                "id='" + id + '\'' +
                ", streamState='" + streamState + '\'' +
                ", originalProductPrice='" + originalProductPrice + '\'' +
                ", productId='" + productId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productName='" + productName + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", goodsOriginPrice='" + goodsOriginPrice + '\'' +
                '}';
    }
}
