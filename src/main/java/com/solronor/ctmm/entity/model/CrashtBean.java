/*
 * Write-only error report: type and content are set, and nothing here reads them back.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：上报到服务器的异常信息
 */
public class CrashtBean {

    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
