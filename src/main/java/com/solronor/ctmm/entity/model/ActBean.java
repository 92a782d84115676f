/*
 * Holds one activity record as six String properties, each read and written through a plain getter
 * and setter with no checks, so null or empty values are stored and returned unchanged.
 */
package com.solronor.ctmm.entity.model;

public class ActBean {
	
	private String actId;
	private String avatar;
	private String createDate;
	/**
	 * Unlike ActSendBean, joinData here is a single String rather than a structured JoinData
	 * object.
	 */
	private String joinData;
	private String type;
	private String userName;
	
	public String getActId() {
		return actId;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getJoinData() {
		return joinData;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setJoinData(String joinData) {
		this.joinData = joinData;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
