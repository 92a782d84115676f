package com.solronor.ctmm.stomp.dto;

/**
 * STOMP 连接状态变化。
 */
public class LifecycleEvent {

    public enum Type {
        /** 收到服务器的 CONNECTED 帧，连接可用 */
        OPENED,
        /** 连接已关闭 */
        CLOSED,
        /** 连接出错或服务器回了 ERROR 帧 */
        ERROR,
        /** 协商的间隔内没有收到服务器的任何数据（心跳） */
        FAILED_SERVER_HEARTBEAT
    }

    private final Type type;

    public LifecycleEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
