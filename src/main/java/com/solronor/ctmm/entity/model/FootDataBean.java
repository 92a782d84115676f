/*
 * Pairs a FootBean with int shootType, step and type codes and a url string, all held as plain
 * get/set fields with no checks.
 */
package com.solronor.ctmm.entity.model;

public class FootDataBean{
    /**
     * Stays null until setFootData is called, so getFootData can return null while the int fields
     * read 0.
     */
    private FootBean footData;
    private int shootType;
    private int step;
    private int type;
    private String url;

    public FootBean getFootData() {
        return footData;
    }

    public int getShootType() {
        return shootType;
    }


    public int getStep() {
        return step;
    }


    public int getType() {
        return type;
    }


    public String getUrl() {
        return url;
    }


    public void setFootData(FootBean footData) {
        this.footData = footData;
    }

    public void setShootType(int shootType) {
        this.shootType = shootType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
