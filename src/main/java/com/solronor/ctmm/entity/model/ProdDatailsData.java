package com.solronor.ctmm.entity.model;

public class ProdDatailsData extends BaseData {
	/**
	 * Starts as an empty bean, so getData is not null before anything is filled. This class has no
	 * setter.
	 */
	private ProdDeatailsBean data = new ProdDeatailsBean();

	public ProdDeatailsBean getData() {
		return data;
	}
}
