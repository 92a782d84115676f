/*
 * An event with one type string; withType sets it and returns this for chaining.
 */
package com.solronor.ctmm.entity.event;

public class ShopWebEvent {
    private String type;

    public String getType() {
        return type;
    }

    public ShopWebEvent withType(String type) {
        this.type = type;
        return this;
    }
}
