/*
 * Describes one style or colour entry. It is the element type of every list in SytleColorList and
 * of ShopBean's two lists. It is a plain holder: each field is read and written only through its
 * own getter and setter, with no checks, conversions or links between fields. So colourCode and
 * colourCodes, or styleCode and dressStyleCode, change independently, and most fields stay null
 * unless a setter fills them.
 */
package com.solronor.ctmm.entity.model;

public class SytleColorBean {
    /**
     * Code and name pairs for a single colour and a single style, each settable on its own.
     */
    private String colourCode;
    private String colourName;
    private String styleCode;
    private String styleName;

    /**
     * Dress-prefixed codes, plus the owning userCode and free-text remarks.
     */
    private String dressColorCode;
    private String dressStyleCode;
    private String userCode;
    private String remarks;

    /**
     * An int, so it reads as 0 when never set.
     */
    private int skinColour;

    private String colourStyle;
    /**
     * These plural-named strings are separate from colourCode and styleCode. The three-argument
     * constructor fills only these two and userCode.
     */
    private String styleCodes;
    private String colourCodes;

    private String likeColour;
    private String dressStyle;

    private String brandTagCode;
    private String brandTagName;
    private String dressColourName;
    private String dressColourStyle;
    private String dressStyleName;

    /**
     * Leaves every string null, skinColour at 0 and force false; values come later through
     * setters.
     */
    public SytleColorBean() {
    }

    /**
     * Sets only userCode, styleCodes and colourCodes; the singular codes, the names and all other
     * fields stay null, skinColour 0 and force false.
     */
    public SytleColorBean(String userCode, String styleCodes, String colourCodes) {
        this.userCode = userCode;
        this.styleCodes = styleCodes;
        this.colourCodes = colourCodes;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(String colourCode) {
        this.colourCode = colourCode;
    }

    public String getColourName() {
        return colourName;
    }

    public void setColourName(String colourName) {
        this.colourName = colourName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getSkinColour() {
        return skinColour;
    }

    public void setSkinColour(int skinColour) {
        this.skinColour = skinColour;
    }

    public String getColourStyle() {
        return colourStyle;
    }

    public void setColourStyle(String colourStyle) {
        this.colourStyle = colourStyle;
    }

    public String getStyleCodes() {
        return styleCodes;
    }

    public void setStyleCodes(String styleCodes) {
        this.styleCodes = styleCodes;
    }

    public String getColourCodes() {
        return colourCodes;
    }

    public void setColourCodes(String colourCodes) {
        this.colourCodes = colourCodes;
    }

    public String getLikeColour() {
        return likeColour;
    }

    public void setLikeColour(String likeColour) {
        this.likeColour = likeColour;
    }

    public String getDressStyle() {
        return dressStyle;
    }

    public void setDressStyle(String dressStyle) {
        this.dressStyle = dressStyle;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDressColourStyle() {
        return dressColourStyle;
    }

    public void setDressColourStyle(String dressColourStyle) {
        this.dressColourStyle = dressColourStyle;
    }

    public String getDressColourName() {
        return dressColourName;
    }

    public void setDressColourName(String dressColourName) {
        this.dressColourName = dressColourName;
    }

    public String getDressStyleName() {
        return dressStyleName;
    }

    public void setDressStyleName(String dressStyleName) {
        this.dressStyleName = dressStyleName;
    }

    public String getDressColorCode() {
        return dressColorCode;
    }

    public void setDressColorCode(String dressColorCode) {
        this.dressColorCode = dressColorCode;
    }

    public String getDressStyleCode() {
        return dressStyleCode;
    }

    public void setDressStyleCode(String dressStyleCode) {
        this.dressStyleCode = dressStyleCode;
    }

    public String getBrandTagCode() {
        return brandTagCode;
    }

    public void setBrandTagCode(String brandTagCode) {
        this.brandTagCode = brandTagCode;
    }

    public String getBrandTagName() {
        return brandTagName;
    }

    public void setBrandTagName(String brandTagName) {
        this.brandTagName = brandTagName;
    }

    /**
     * Declared below the accessors but behaves like the other fields; false until setForce(true)
     * is called.
     */
    private boolean force;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
