/*
 * Serializable record of one subscription message: content, subscriber name and head image, owner
 * and subscription codes, topic id, type and a numeric date.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * Every field is a String or a long, so default Java serialization can write all of them.
 */
public class MessageBean implements Serializable {
	private String content;
	/**
	 * headImage : 消息订阅人的头像
	 */

	private String headImage;
	/**
	 * name : 订阅人名字
	 */

	private String name;

	/**
	 * Stored as a long, unlike the text dates in other beans; it is 0 when unset.
	 */
	private long newDate;
	/**
	 * ownerCode : 用户编码
	 */

	private String ownerCode;
	/**
	 * subscriptionId : 订阅人或者被订阅人的编码id
	 */

	private String subscriptionId;
	/**
	 * topicId : 订阅主题的编码ID
	 * type : 消息订阅的类型
	 */

	private String topicId;
	/**
	 * Kept as a String, so checks against type values need equals, not ==.
	 */
	private String type;

	public String getContent() {
		return content;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getName() {
		return name;
	}

	public long getNewDate() {
		return newDate;
	}

	public String getOwnerCode() {
		return ownerCode;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewDate(long newDate) {
		this.newDate = newDate;
	}

	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
