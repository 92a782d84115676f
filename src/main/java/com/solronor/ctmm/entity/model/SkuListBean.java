/*
 * Carries two collections, SkuDetailBean entries and named SkuBean groups; neither list is
 * initialized, so both getters return null until set.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class SkuListBean{
	private List<SkuDetailBean> skuDetailList;
	private List<SkuBean> skuList;
	public List<SkuDetailBean> getSkuDetailList(){
		return this.skuDetailList;
	}
	public void setSkuDetailList(List<SkuDetailBean> skuDetailList){
		this.skuDetailList = skuDetailList;
	}
	public List<SkuBean> getSkuList(){
		return this.skuList;
	}
	public void setSkuList(List<SkuBean> skuList){
		this.skuList = skuList;
	}
}
