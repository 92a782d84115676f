/*
 * Groups a list of SizeBean entries under one name; both fields are null until their setters run.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class SkuBean{
	private String name;
	private List<SizeBean> list;
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	public List<SizeBean> getList(){
		return this.list;
	}
	public void setList(List<SizeBean> list){
		this.list = list;
	}
}
