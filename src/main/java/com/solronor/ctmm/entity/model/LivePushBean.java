/*
 * Read-only pair of push address and room id; both stay null until filled.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：直播推流信息，pushUrl 为推流地址，id 为直播间 id
 */
public class LivePushBean {

    private String pushUrl;
    private String id;

    public String getPushUrl() {
        return pushUrl;
    }

    public String getId() {
        return id;
    }
}
