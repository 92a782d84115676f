/*
 * Plain message record with content, time text and three int fields: id, message type and event
 * type.
 */
package com.solronor.ctmm.entity.model;

public class Message {
	private String content;
	/**
	 * The int fields default to 0 when unset; this class defines no meaning for their values.
	 */
	private int eventType;
	private int id;
	private int msgType;
	private String time;

	public String getContent() {
		return content;
	}

	public int getEventType() {
		return eventType;
	}

	public int getId() {
		return id;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
