/*
 * Exposes a PayBean created at construction; no setter replaces it.
 */
package com.solronor.ctmm.entity.model;

public class PayData extends BaseData {
	private PayBean data = new PayBean();

	public PayBean getData() {
		return data;
	}
}
