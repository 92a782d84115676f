/*
 * Exposes a MealHistoryBean created at construction; no setter replaces it.
 */
package com.solronor.ctmm.entity.model;

public class MealHistoryData extends BaseData{
	private MealHistoryBean data = new MealHistoryBean();

	public MealHistoryBean getData() {
		return data;
	}
}
