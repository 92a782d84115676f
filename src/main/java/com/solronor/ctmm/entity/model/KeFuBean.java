/*
 * Stores six String values for an item (id, product image, item URL, type, name and price). All
 * six are given at construction and can later be replaced through setters.
 */
package com.solronor.ctmm.entity.model;

public class KeFuBean {

    private String id;
    private String productImg;
    private String itemUrl;
    private String type;
    private String name;
    /**
     * The price is a String, so no numeric rounding or formatting happens here.
     */
    private String price;

    /**
     * This is the only constructor, and it takes all six fields in the order id, productImg,
     * itemUrl, type, name, price. Because all six are Strings, arguments passed in the wrong order
     * still compile without error.
     */
    public KeFuBean(String id, String productImg, String itemUrl, String type, String name, String price) {
        this.id = id;
        this.productImg = productImg;
        this.itemUrl = itemUrl;
        this.type = type;
        this.name = name;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
