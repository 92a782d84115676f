/*
 * Holds four values named innerLength, frontSoleWidth, instepThickness and frontSoleThickness, all
 * as strings. A caller wanting numbers must parse them and handle null or non-numeric text. There
 * is no declared constructor, so all four start null until set.
 */
package com.solronor.ctmm.entity.model;

public class DisparityBean {

    private String innerLength;
    private String frontSoleWidth;
    private String instepThickness;
    private String frontSoleThickness;

    public String getFrontSoleThickness() {
        return frontSoleThickness;
    }

    public String getFrontSoleWidth() {
        return frontSoleWidth;
    }

    public String getInnerLength() {
        return innerLength;
    }

    public String getInstepThickness() {
        return instepThickness;
    }

    public void setFrontSoleThickness(String frontSoleThickness) {
        this.frontSoleThickness = frontSoleThickness;
    }

    public void setFrontSoleWidth(String frontSoleWidth) {
        this.frontSoleWidth = frontSoleWidth;
    }

    public void setInnerLength(String innerLength) {
        this.innerLength = innerLength;
    }

    public void setInstepThickness(String instepThickness) {
        this.instepThickness = instepThickness;
    }
}
