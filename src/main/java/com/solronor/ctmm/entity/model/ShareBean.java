/*
 * Read-only share payload of title, text, link, image and mini-program path. Every getter returns
 * its field unchanged, or null if it was never filled.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：分享内容
 */
public class ShareBean {

    private String title;
    private String text;
    private String url;
    private String img;
    // 小程序路径
    private String mpUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getMpUrl() {
        return mpUrl;
    }
}
