/*
 * Image address plus display time; time is kept as a String, which callers must parse before using
 * it as a number.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：启动页广告图，time 为显示秒数
 */
public class AdvertByIsStartBean {

    private String imgUrl;
    private String time;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }
}
