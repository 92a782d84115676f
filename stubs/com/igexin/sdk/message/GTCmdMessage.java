// Stand-in for Getui's com.igexin.sdk.message.GTCmdMessage (not served).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
}
