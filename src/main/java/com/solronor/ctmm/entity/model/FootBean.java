/*
 * Holds one set of foot measurements: int codes for arch, type and varus, double length, instep
 * height, sole thickness and sole width, a footpoint string and a Float soleIndex. It only stores
 * and returns these values, with no conversions or checks.
 */
package com.solronor.ctmm.entity.model;

public class FootBean {

    private int footArch;
    private double footLength;
    private int footType;
    private int footVarus;
    private String footpoint;
    private double instepHigh;
    /**
     * The only boxed number here, so soleIndex alone can be null to mean absent. The other numeric
     * fields read 0 or 0.0 when unset, so for them zero can't be told apart from missing.
     */
    private Float soleIndex;
    private double soleThickness;
    private double soleWidth;

    public int getFootArch() {
        return footArch;
    }

    public double getFootLength() {
        return footLength;
    }

    public int getFootType() {
        return footType;
    }

    public int getFootVarus() {
        return footVarus;
    }

    public String getFootpoint() {
        return footpoint;
    }

    public double getInstepHigh() {
        return instepHigh;
    }

    /**
     * Returns null when no value was set, so a caller that unboxes it to float must check for null
     * first.
     */
    public Float getSoleIndex(){return  soleIndex;}

    public double getSoleThickness() {
        return soleThickness;
    }

    public double getSoleWidth() {
        return soleWidth;
    }

    public void setFootArch(int footArch) {
        this.footArch = footArch;
    }

    public void setFootLength(double footLength) {
        this.footLength = footLength;
    }

    public void setFootType(int footType) {
        this.footType = footType;
    }

    public void setFootVarus(int footVarus) {
        this.footVarus = footVarus;
    }

    public void setFootpoint(String footpoint) {
        this.footpoint = footpoint;
    }

    public void setInstepHigh(double instepHigh) {
        this.instepHigh = instepHigh;
    }

    public void setSoleIndex(Float soleIndex){this.soleIndex = soleIndex;}

    public void setSoleThickness(double soleThickness) {
        this.soleThickness = soleThickness;
    }

    public void setSoleWidth(double soleWidth) {
        this.soleWidth = soleWidth;
    }
}
