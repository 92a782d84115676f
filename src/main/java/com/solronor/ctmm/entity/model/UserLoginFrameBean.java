/*
 * Read-only home popup holding an image address and a url, both null until filled.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：首页弹窗
 */
public class UserLoginFrameBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
