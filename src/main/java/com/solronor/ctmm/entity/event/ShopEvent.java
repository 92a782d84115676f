/*
 * An event with a type, a UserBean and two product code strings, each set by a method that returns
 * this so they chain.
 */
package com.solronor.ctmm.entity.event;

import com.solronor.ctmm.entity.model.UserBean;

public class ShopEvent {
    private String type;
    private String productCodeIntoDetail;
    private String productCodeIntoMatch;
    private UserBean userBean;

    public String getProductCodeIntoDetail() {
        return productCodeIntoDetail;
    }

    public String getProductCodeIntoMatch() {
        return productCodeIntoMatch;
    }

    public String getType() {
        return type;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Each product-code method writes only its own field, so both codes can be set on one event in
     * a single chain.
     */
    public ShopEvent withProductCodeIntoDetail(String productCodeIntoDetail) {
        this.productCodeIntoDetail = productCodeIntoDetail;
        return this;
    }

    public ShopEvent withProductCodeIntoMatch(String productCodeIntoMatch) {
        this.productCodeIntoMatch = productCodeIntoMatch;
        return this;
    }

    /**
     * This sets only userBean, not type, even though it shares the withType name.
     */
    public ShopEvent withType(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    public ShopEvent withType(String type) {
        this.type = type;
        return this;
    }
}
