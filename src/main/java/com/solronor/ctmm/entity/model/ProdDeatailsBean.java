/*
 * Serializable product detail record covering sales count, detail HTML, images, prices, flags,
 * stock, video and a SpecBean of specs. Its data field is a list of the same type, so a product
 * can hold nested entries of the same shape. The accessors come before the field declarations,
 * which Java allows because methods may use fields declared later. Getters return the bean's own
 * lists, not copies.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

public class ProdDeatailsBean implements Serializable {
	/**
	 * Defaults to 0 when unset.
	 */
	private int actualsales;//销售数量
	/**
	 * Held as raw HTML text; this class does no escaping or parsing.
	 */
	private String appdetailhtml;//商品详情
	private String checkedUrl;//选中图片
	public int getActualsales() {
		return actualsales;
	}
	public String getAppdetailhtml() {
		return appdetailhtml;
	}
	public String getCheckedUrl() {
		return checkedUrl;
	}
	/**
	 * Returns the nested list of child ProdDeatailsBean entries, or null when it was never set.
	 */
	public List<ProdDeatailsBean> getData() {
		return data;
	}
	public String getFreefreight() {
		return freefreight;
	}
	public String getId() {
		return id;
	}
	/**
	 * The only int among the flag-like fields; the others, such as isgenuine, are Strings and must
	 * be compared by content.
	 */
	public int getIsCheck() {
		return isCheck;
	}
	public String getIsdaysreturn() {
		return isdaysreturn;
	}
	public String getIsgenuine() {
		return isgenuine;
	}
	public String getIskeep() {
		return iskeep;
	}
	public String getIsmemberlevel() {
		return ismemberlevel;
	}
	public float getMemberDiscount() {
		return memberDiscount;
	}
	public float getMemberprice() {
		return memberprice;
	}
	public String getName() {
		return name;
	}
	public float getOriginalprice() {
		return originalprice;
	}
	public float getPrice() {
		return price;
	}
	public String getProductImg() {
		return productImg;
	}
	public List<String> getProductImgList() {
		return productImgList;
	}
	public String getProduct_code() {
		return product_code;
	}
	public String getProduct_img() {
		return product_img;
	}
	public String getRapidrefund() {
		return rapidrefund;
	}
	public SpecBean getSpecListData() {
		return specListData;
	}
	public int getStock() {
		return stock;
	}
	public String getVideo() {
		return video;
	}
	public void setActualsales(int actualsales) {
		this.actualsales = actualsales;
	}
	public void setAppdetailhtml(String appdetailhtml) {
		this.appdetailhtml = appdetailhtml;
	}
	public void setCheckedUrl(String checkedUrl) {
		this.checkedUrl = checkedUrl;
	}
	public void setData(List<ProdDeatailsBean> data) {
		this.data = data;
	}
	public void setFreefreight(String freefreight) {
		this.freefreight = freefreight;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	public void setIsdaysreturn(String isdaysreturn) {
		this.isdaysreturn = isdaysreturn;
	}
	public void setIsgenuine(String isgenuine) {
		this.isgenuine = isgenuine;
	}
	public void setIskeep(String iskeep) {
		this.iskeep = iskeep;
	}
	public void setIsmemberlevel(String ismemberlevel) {
		this.ismemberlevel = ismemberlevel;
	}
	public void setMemberDiscount(float memberDiscount) {
		this.memberDiscount = memberDiscount;
	}
	public void setMemberprice(float memberprice) {
		this.memberprice = memberprice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOriginalprice(float originalprice) {
		this.originalprice = originalprice;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public void setProductImgList(List<String> productImgList) {
		this.productImgList = productImgList;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}
	public void setRapidrefund(String rapidrefund) {
		this.rapidrefund = rapidrefund;
	}
	public void setSpecListData(SpecBean specListData) {
		this.specListData = specListData;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	/**
	 * A String flag, so this class fixes no set of allowed values.
	 */
	private String freefreight;//是否包邮
	private String id;//ID
	private int isCheck;//是否选中
	private String isdaysreturn;//是否无理由退货
	private String isgenuine;//是正品
	private String iskeep;
	private String ismemberlevel;//是否是会员
	/**
	 * A list of the same type. Serializing a bean writes every nested entry in turn, and Java
	 * serialization writes each object only once, so a bean inside its own list does not recurse
	 * forever.
	 */
	private List<ProdDeatailsBean> data;
	/**
	 * memberDiscount, memberprice, originalprice and price are independent floats; nothing here
	 * derives memberprice from price and discount.
	 */
	private float memberDiscount;//会员折扣
	private float memberprice;//会员价格
	private String name;//鞋名
	private float originalprice;//原价
	private float price;//销售价格
	/**
	 * Separate from product_img; setting one leaves the other unchanged.
	 */
	private String productImg;
	private List<String> productImgList;
	private String product_code;//编号
	private String product_img;//图片
	private String rapidrefund;//快速退款
	/**
	 * Serializing a bean whose specListData is non-null requires SpecBean to be Serializable, or
	 * NotSerializableException is thrown.
	 */
	private SpecBean specListData;
	/**
	 * Defaults to 0; nothing here rejects a negative stock.
	 */
	private int stock;//库存
	private String video;//视频
}
