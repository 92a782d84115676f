/*
 * Carries member level data for display: current, last and next level, privilege text, upgrade
 * explanation, user name and avatar. All are Strings, stored and returned unchanged.
 */
package com.solronor.ctmm.entity.model;

public class MemberUpgradeBean {
	private String avatar;
	/**
	 * The levels are Strings, so no order among lastLevel, level and nextLevel is checked or
	 * enforced here.
	 */
	private String lastLevel;
	private String level;
	private String nextLevel;
	private String privilege;
	private String upgradeExplain;
	private String userName;

	public String getAvatar() {
		return avatar;
	}

	public String getLastLevel() {
		return lastLevel;
	}

	public String getLevel() {
		return level;
	}

	public String getNextLevel() {
		return nextLevel;
	}

	public String getPrivilege() {
		return privilege;
	}

	public String getUpgradeExplain() {
		return upgradeExplain;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setLastLevel(String lastLevel) {
		this.lastLevel = lastLevel;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNextLevel(String nextLevel) {
		this.nextLevel = nextLevel;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	public void setUpgradeExplain(String upgradeExplain) {
		this.upgradeExplain = upgradeExplain;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
