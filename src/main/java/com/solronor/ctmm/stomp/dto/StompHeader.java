/*
 * A key and value pair for one STOMP frame header; both fields are final, and StompClient builds
 * these for CONNECT, SUBSCRIBE, UNSUBSCRIBE and SEND frames.
 */
package com.solronor.ctmm.stomp.dto;

/**
 * STOMP 帧的一个头。
 */
public class StompHeader {
    private final String key;
    private final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
