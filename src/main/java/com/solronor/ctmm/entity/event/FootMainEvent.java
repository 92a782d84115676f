/*
 * An event with one type string; withType sets it and returns this so creation chains.
 */
package com.solronor.ctmm.entity.event;

public class FootMainEvent {
    private String type;

    public String getType() {
        return type;
    }

    public FootMainEvent withType(String type) {
        this.type = type;
        return this;
    }
}
