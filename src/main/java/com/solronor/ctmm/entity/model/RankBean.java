/*
 * Describes one rank level: its number, code, name and image, a details link, and a float
 * magicValue. Each is stored and returned exactly as set.
 */
package com.solronor.ctmm.entity.model;

public class RankBean {

    private String detailsUrl;
    /**
     * level is an int that defaults to 0. levelCode and levelName are separate Strings that the
     * bean never keeps in step with it.
     */
    private int level;
    private String levelCode;
    private String levelImg;
    private String levelName;
    /**
     * Being a float, magicValue cannot hold every whole number above 16777216 exactly. For
     * example, 16777217 is stored as 16777216.
     */
    private float magicValue;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public float getMagicValue() {
        return magicValue;
    }

    public void setMagicValue(float magicValue) {
        this.magicValue = magicValue;
    }
}
