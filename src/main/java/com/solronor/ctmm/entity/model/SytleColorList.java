/*
 * Groups the style and colour selections for one record: a skin colour value, a force flag,
 * remarks and eight lists of SytleColorBean entries. Each list starts as an empty ArrayList, so a
 * fresh instance never returns null from those getters. Each setter stores the given reference as
 * it is, null included, and each getter returns the stored list itself, so a caller's edits change
 * this object. It is the payload carried by StyleColorListData.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class SytleColorList {

    /**
     * An int, so it reads as 0 when never set.
     */
    private int skinColour;
    /**
     * Read and written through isForce() and setForce(); false until set.
     */
    private boolean isForce;
    private String remarks;
    /**
     * colourList and styleList have the same names as ShopBean's two lists. The other six lists
     * are separate objects, and filling one never fills another.
     */
    private ArrayList<SytleColorBean> colourList = new ArrayList<>();
    private ArrayList<SytleColorBean> styleList = new ArrayList<>();
    private ArrayList<SytleColorBean> colour = new ArrayList<>();
    private ArrayList<SytleColorBean> style = new ArrayList<>();
    private ArrayList<SytleColorBean> brandTag = new ArrayList<>();
    private ArrayList<SytleColorBean> likeColour = new ArrayList<>();
    private ArrayList<SytleColorBean> dressColor = new ArrayList<>();
    private ArrayList<SytleColorBean> dressStyle = new ArrayList<>();


    public int getSkinColour() {
        return skinColour;
    }

    public void setSkinColour(int skinColour) {
        this.skinColour = skinColour;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public ArrayList<SytleColorBean> getColourList() {
        return colourList;
    }

    public void setColourList(ArrayList<SytleColorBean> colourList) {
        this.colourList = colourList;
    }

    public ArrayList<SytleColorBean> getStyleList() {
        return styleList;
    }

    public void setStyleList(ArrayList<SytleColorBean> styleList) {
        this.styleList = styleList;
    }

    public ArrayList<SytleColorBean> getColour() {
        return colour;
    }

    public void setColour(ArrayList<SytleColorBean> colour) {
        this.colour = colour;
    }

    public ArrayList<SytleColorBean> getStyle() {
        return style;
    }

    public void setStyle(ArrayList<SytleColorBean> style) {
        this.style = style;
    }

    public ArrayList<SytleColorBean> getBrandTag() {
        return brandTag;
    }

    public void setBrandTag(ArrayList<SytleColorBean> brandTag) {
        this.brandTag = brandTag;
    }

    public ArrayList<SytleColorBean> getLikeColour() {
        return likeColour;
    }

    public void setLikeColour(ArrayList<SytleColorBean> likeColour) {
        this.likeColour = likeColour;
    }

    public ArrayList<SytleColorBean> getDressColor() {
        return dressColor;
    }

    public void setDressColor(ArrayList<SytleColorBean> dressColor) {
        this.dressColor = dressColor;
    }

    public ArrayList<SytleColorBean> getDressStyle() {
        return dressStyle;
    }

    public void setDressStyle(ArrayList<SytleColorBean> dressStyle) {
        this.dressStyle = dressStyle;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
