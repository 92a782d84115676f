/*
 * Exposes a MemberUpgradeBean created at construction; no setter replaces it.
 */
package com.solronor.ctmm.entity.model;

public class MemberUpgradeData extends BaseData {
	private MemberUpgradeBean data = new MemberUpgradeBean();

	public MemberUpgradeBean getData() {
		return data;
	}
}
