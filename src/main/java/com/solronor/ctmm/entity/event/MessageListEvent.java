package com.solronor.ctmm.entity.event;

public class MessageListEvent {
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Sets the field on this same instance and returns it for chaining.
     */
    public MessageListEvent withType(String type) {
        this.type = type;
        return this;
    }
}
