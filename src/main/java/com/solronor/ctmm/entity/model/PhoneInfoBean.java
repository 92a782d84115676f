/*
 * Records the last known device details: app system, push client id, phone model and system
 * version, all as Strings.
 */
package com.solronor.ctmm.entity.model;

public class PhoneInfoBean {
	private String appSystemLast;
	private String getuiPushClientidLast;
	private String phoneModelLast;
	private String systemVersionLast;

	/**
	 * Leaves all four fields null until their setters run.
	 */
	public PhoneInfoBean() {
		super();
	}

	/**
	 * Stores the arguments in the listed order. All four are Strings, so a swapped pair compiles
	 * and stores the wrong values without error.
	 */
	public PhoneInfoBean(String appSystemLast, String getuiPushClientidLast, String phoneModelLast,
			String systemVersionLast) {
		this.appSystemLast = appSystemLast;
		this.getuiPushClientidLast = getuiPushClientidLast;
		this.phoneModelLast = phoneModelLast;
		this.systemVersionLast = systemVersionLast;
	}

	public String getAppSystemLast() {
		return appSystemLast;
	}

	public String getGetuiPushClientidLast() {
		return getuiPushClientidLast;
	}

	public String getPhoneModelLast() {
		return phoneModelLast;
	}

	public String getSystemVersionLast() {
		return systemVersionLast;
	}

	public void setAppSystemLast(String appSystemLast) {
		this.appSystemLast = appSystemLast;
	}

	public void setGetuiPushClientidLast(String getuiPushClientidLast) {
		this.getuiPushClientidLast = getuiPushClientidLast;
	}

	public void setPhoneModelLast(String phoneModelLast) {
		this.phoneModelLast = phoneModelLast;
	}

	public void setSystemVersionLast(String systemVersionLast) {
		this.systemVersionLast = systemVersionLast;
	}

}
