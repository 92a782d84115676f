// Stand-in for Getui's com.igexin.sdk.message.GTTransmitMessage (not served): a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, byte[] payload) {
        setTaskId(taskId);
        setMessageId(messageId);
        this.payload = payload;
    }

    public byte[] getPayload() { return payload; }
}
