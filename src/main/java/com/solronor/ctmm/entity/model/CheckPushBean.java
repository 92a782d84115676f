/*
 * Holds a home-page push id that this class only reads back.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：首页推送
 */
public class CheckPushBean {

    private String id;

    public String getId() {
        return id;
    }
}
