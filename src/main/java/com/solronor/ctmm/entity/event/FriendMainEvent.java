/*
 * An event with an int type, which is zero by default and set through a chainable withType.
 */
package com.solronor.ctmm.entity.event;

public class FriendMainEvent {
    private int type;

    public int getType() {
        return type;
    }

    public FriendMainEvent withType(int type) {
        this.type = type;
        return this;
    }
}
