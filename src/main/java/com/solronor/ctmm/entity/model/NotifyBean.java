/*
 * Serializable notification payload: title, content, type, name, meal and account codes, plus one
 * nested AuthDataBean.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * Serializing a NotifyBean whose data is non-null also requires AuthDataBean to be Serializable.
 * Otherwise writeObject throws NotSerializableException.
 */
public class NotifyBean implements Serializable {
	private String content;
	private AuthDataBean data;
	private String mealCode;
	private String name;
	private String subaccountCode;
	private String title;
	private String type;
	/**
	 * Separate from mealCode; setting one never changes the other.
	 */
	private String userMealCode;

	public String getContent() {
		return content;
	}

	public AuthDataBean getData() {
		return data;
	}

	public String getMealCode() {
		return mealCode;
	}

	public String getName() {
		return name;
	}

	public String getSubaccountCode() {
		return subaccountCode;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUserMealCode() {
		return userMealCode;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setData(AuthDataBean data) {
		this.data = data;
	}

	public void setMealCode(String mealCode) {
		this.mealCode = mealCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubaccountCode(String subaccountCode) {
		this.subaccountCode = subaccountCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserMealCode(String userMealCode) {
		this.userMealCode = userMealCode;
	}

	
}
