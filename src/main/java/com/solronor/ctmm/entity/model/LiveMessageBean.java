/*
 * Holds one message: its text, room id, sender user name and a long send date, through plain
 * getters and setters.
 */
package com.solronor.ctmm.entity.model;

public class LiveMessageBean {
    private String message;
    private String roomId;
    /**
     * A long that reads 0 when unset, and nothing here fixes its unit.
     */
    private long sendDate;
    private String userName;

    public String getMessage() {
        return message;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getSendDate() {
        return sendDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
