/*
 * Holds the fields of one SKU detail: codes and ids as text, a count and two prices. Nothing is
 * initialized, so the strings stay null and num and online_price stay 0 until set.
 */
package com.solronor.ctmm.entity.model;

public class SkuDetailBean{
	private String sku;
	private String goods_id;
	/**
	 * This price is text while online_price is a float, so comparing or adding the two needs this
	 * one parsed first.
	 */
	private String shop_mem_price;
	private float online_price;
	private int num;
	private String id;
	private String sku_res;
	public String getSku(){
		return this.sku;
	}
	public void setSku(String sku){
		this.sku = sku;
	}
	public String getGoods_id(){
		return this.goods_id;
	}
	public void setGoods_id(String goods_id){
		this.goods_id = goods_id;
	}
	public String getShop_mem_price(){
		return this.shop_mem_price;
	}
	public void setShop_mem_price(String shop_mem_price){
		this.shop_mem_price = shop_mem_price;
	}
	public float getOnline_price(){
		return this.online_price;
	}
	public void setOnline_price(float online_price){
		this.online_price = online_price;
	}
	public int getNum(){
		return this.num;
	}
	public void setNum(int num){
		this.num = num;
	}
	public String getId(){
		return this.id;
	}
	public void setId(String id){
		this.id = id;
	}
	public String getSku_res(){
		return this.sku_res;
	}
	public void setSku_res(String sku_res){
		this.sku_res = sku_res;
	}
}
