/*
 * Holds one chat line, made of a sender, its text and a type number, and gives it value equality
 * over all three fields.
 */
package com.solronor.ctmm.ui.message;

public class ChatMessage {
    /**
     * Neither constructor sets the sender, so getSender returns an empty string for messages built
     * here.
     */
    private String sender;
    private String content = null;
    private int type = 0;

    public String getSender() {
        return this.sender != null ? this.sender : "";
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public ChatMessage(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public ChatMessage() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) obj;
        if (getType() != chatMessage.getType()) {
            return false;
        }
        if (this.sender != null) {
            if (!this.sender.equals(chatMessage.sender)) {
                return false;
            }
        } else if (chatMessage.sender != null) {
            return false;
        }
        if (getContent() != null) {
            return getContent().equals(chatMessage.getContent());
        }
        if (chatMessage.getContent() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal messages hash alike; for
        // example, a null sender, null content and type 2 give 31 * (31 * 0 + 0) + 2 = 2.
        return (31 * ((31 * (this.sender != null ? this.sender.hashCode() : 0)) + (getContent() != null ? getContent().hashCode() : 0))) + getType();
    }
}
