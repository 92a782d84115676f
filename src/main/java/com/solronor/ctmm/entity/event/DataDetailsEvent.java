/*
 * An event with one type string; withType sets it and returns this, so the event can be built in
 * one expression.
 */
package com.solronor.ctmm.entity.event;

public class DataDetailsEvent {
    private String type;

    public String getType() {
        return type;
    }

    public DataDetailsEvent withType(String type) {
        this.type = type;
        return this;
    }
}
