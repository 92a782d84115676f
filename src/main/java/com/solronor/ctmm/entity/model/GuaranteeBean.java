/*
 * Immutable row of an icon resource id, a title and content: the constructor sets all three, and
 * only getters follow.
 */
package com.solronor.ctmm.entity.model;

/**
 * 商品保障说明：图标、标题、说明文字
 */
public class GuaranteeBean {
    private int resId;
    private String title;
    private String content;

    public GuaranteeBean(int resId, String title, String content) {
        this.resId = resId;
        this.title = title;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
