/*
 * Holds one key-value entry tagged with a new-data flag and a measure type, optionally tied to a
 * subaccount code. All fields are strings. There is no no-argument constructor, so every instance
 * starts from one of the two below.
 */
package com.solronor.ctmm.entity.model;

public class DataBean {
	
	  private String key;
	  private String value;
	  private String isNewDataFlag;
	  private String measureType;
	  private String subaccountCode;


	/**
	 * With this form, subaccountCode stays null.
	 */
	public DataBean(String key, String value,String isNewDataFlag,String measureType) {
		super();
		this.isNewDataFlag = isNewDataFlag;
		this.measureType = measureType;
		this.key = key;
		this.value = value;
	}
	/**
	 * Here subaccountCode comes first, before key. Because every parameter is a String, passing
	 * arguments in the four-argument order would compile and silently shift each value one field
	 * over.
	 */
	public DataBean(String subaccountCode,String key, String value,String isNewDataFlag,String measureType) {
		super();
		this.subaccountCode=subaccountCode;
		this.isNewDataFlag = isNewDataFlag;
		this.measureType = measureType;
		this.key = key;
		this.value = value;
	}

	public String getIsNewDataFlag() {
		return isNewDataFlag;
	}

	public String getKey() {
		return key;
	}

	public String getMeasureType() {
		return measureType;
	}

	public String getSubaccountCode() {
		return subaccountCode;
	}

	public String getValue() {
		return value;
	}

	public void setIsNewDataFlag(String isNewDataFlag) {
		this.isNewDataFlag = isNewDataFlag;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMeasureType(String measureType) {
		this.measureType = measureType;
	}

	public void setSubaccountCode(String subaccountCode) {
		this.subaccountCode = subaccountCode;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
