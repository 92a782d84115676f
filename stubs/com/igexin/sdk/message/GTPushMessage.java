// Stand-in for Getui's com.igexin.sdk.message.GTPushMessage (the push SDK is not served by Maven Central).
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    private String appid, taskId, messageId, pkgName, clientId;

    public String getAppid() { return appid; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getPkgName() { return pkgName; }
    public String getClientId() { return clientId; }
}
