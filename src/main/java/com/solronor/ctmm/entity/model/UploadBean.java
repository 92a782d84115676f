/*
 * Read-only pair of addresses returned after an upload: url and showUrl.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：文件上传后返回的地址
 */
public class UploadBean {

    private String url;
    private String showUrl;

    public String getUrl() {
        return url;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
