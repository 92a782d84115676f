/*
 * Pairs a title with an icon value for one grid entry. iconRes is a boxed Integer, so it stays
 * null until set.
 */
package com.solronor.ctmm.entity.model;

public class ShoppingGridBean {
    private String title;
    private Integer iconRes;

    public Integer getIconRes() {
        return iconRes;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
