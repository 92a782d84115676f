/*
 * Links an order id to its MealOrderBean products. orderProduct starts null, not empty, so it must
 * be set before code iterates over getOrderProduct.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class ExchangeOrder {
    private String orderId;
    private List<MealOrderBean> orderProduct;

    public String getOrderId() {
        return orderId;
    }

    public List<MealOrderBean> getOrderProduct() {
        return orderProduct;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderProduct(List<MealOrderBean> orderProduct) {
        this.orderProduct = orderProduct;
    }
}
