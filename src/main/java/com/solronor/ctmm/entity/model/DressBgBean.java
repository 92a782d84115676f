/*
 * Describes one background choice by id, name and image, all strings that start null. Instances
 * are held in the list of DressBgListData.
 */
package com.solronor.ctmm.entity.model;

public class DressBgBean {

    private String backgroundName;
    /**
     * The id is a String, so comparing two backgrounds by id needs equals rather than ==.
     */
    private String backgroundId;
    private String backgroundImg;

    public String getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }
}
