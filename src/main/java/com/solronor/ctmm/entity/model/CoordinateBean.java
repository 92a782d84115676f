/*
 * Pairs an image URL with a coordinate for one step and shoot type. The coordinate is kept as a
 * single string, so any split into numbers happens elsewhere.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class CoordinateBean implements Serializable {
    private int step;
    private int shootType;
    private String imageUrl;
    private String coordinate;

    public CoordinateBean() {
    }

    /**
     * Sets all four fields at once. The no-argument form leaves step and shootType at 0 and both
     * strings null.
     */
    public CoordinateBean(int step, int shootType, String imageUrl, String coordinate) {
        this.step = step;
        this.shootType = shootType;
        this.imageUrl = imageUrl;
        this.coordinate = coordinate;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShootType() {
        return shootType;
    }

    public int getStep() {
        return step;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShootType(int shootType) {
        this.shootType = shootType;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
