/*
 * Holds one service item's type, name, price, id, image and link, all as Strings. It is
 * Serializable, so an instance can be written out whole.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * 描述：导购服务数据
 */
public class ServiceBean implements Serializable {
    private String type;//类型
    private String name;//服务名称
    /**
     * price is stored as text, so the bean does no numeric parsing, rounding or checks.
     */
    private String price;//金额
    private String id;//商品Id
    private String productImg;
    private String itemUrl;

    /**
     * Leaves all six fields null, for filling through the setters.
     */
    public ServiceBean() {
    }

    /**
     * Assigns all six fields in parameter order type, name, price, id, productImg, itemUrl.
     * Swapping two String arguments compiles without error but stores them in the wrong fields.
     */
    public ServiceBean(String type, String name, String price, String id, String productImg, String itemUrl) {
        this.type = type;
        this.name = name;
        this.price = price;
        this.id = id;
        this.productImg = productImg;
        this.itemUrl = itemUrl;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}
