/*
 * Holds a list of MealBean that starts empty but can be replaced, even by null, through setData.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;

public class MealistData extends BaseData {
	private ArrayList<MealBean> data = new ArrayList<MealBean>();

	public ArrayList<MealBean> getData() {
		return data;
	}

	public void setData(ArrayList<MealBean> data) {
		this.data = data;
	}
}
