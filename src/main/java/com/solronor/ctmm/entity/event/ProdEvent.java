/*
 * An event that pairs an int position with a string value; withValue sets both and returns this,
 * while the plain setters change one field each.
 */
package com.solronor.ctmm.entity.event;

public class ProdEvent {
    /**
     * This defaults to 0 on a new instance, so an unset position cannot be told apart from index
     * 0.
     */
    private int postion;
    private String value;

    public int getPostion() {
        return postion;
    }

    public String getValue() {
        return value;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ProdEvent withValue(int postion, String value) {
        this.postion = postion;
        this.value = value;
        return this;
    }
}
