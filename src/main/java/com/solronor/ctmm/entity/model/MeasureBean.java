/*
 * Stores one body measurement record: nine float sizes, a user code and a UserBean member. Getters
 * and setters pass values through unchanged, with no unit or range checks.
 */
package com.solronor.ctmm.entity.model;

public class MeasureBean {
	/**
	 * All nine size fields default to 0.0 when never set, so a real 0 reading cannot be told apart
	 * from a missing one.
	 */
	private float armLength;
	private float bicep;
	private float calf;
	private float chest;
	private float hips;
	private float legLength;
	/**
	 * Holds the given UserBean reference; userCode is a separate field, and nothing keeps it in
	 * step with this member.
	 */
	private UserBean member;
	private float shoulder;
	private float thigh;
	private String userCode;
	private float waist;

	public float getArmLength() {
		return armLength;
	}

	public float getBicep() {
		return bicep;
	}

	public float getCalf() {
		return calf;
	}

	public float getChest() {
		return chest;
	}

	public float getHips() {
		return hips;
	}

	public float getLegLength() {
		return legLength;
	}

	public UserBean getMember() {
		return member;
	}

	public float getShoulder() {
		return shoulder;
	}

	public float getThigh() {
		return thigh;
	}

	public String getUserCode() {
		return userCode;
	}

	public float getWaist() {
		return waist;
	}

	public void setArmLength(float armLength) {
		this.armLength = armLength;
	}

	public void setBicep(float bicep) {
		this.bicep = bicep;
	}

	public void setCalf(float calf) {
		this.calf = calf;
	}

	public void setChest(float chest) {
		this.chest = chest;
	}

	public void setHips(float hips) {
		this.hips = hips;
	}

	public void setLegLength(float legLength) {
		this.legLength = legLength;
	}

	public void setMember(UserBean member) {
		this.member = member;
	}

	public void setShoulder(float shoulder) {
		this.shoulder = shoulder;
	}

	public void setThigh(float thigh) {
		this.thigh = thigh;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setWaist(float waist) {
		this.waist = waist;
	}

	

}
