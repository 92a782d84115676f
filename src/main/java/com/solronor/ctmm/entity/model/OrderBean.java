/*
 * Collects what an order submission carries: product list, buyer and mobile, shipping address,
 * freight, total and deduction amounts, meal code, coupon id and order type. Freight is the only
 * float; the other amounts are Strings. Values are stored and returned as given, and no totals are
 * computed or checked here.
 */
package com.solronor.ctmm.entity.model;

public class OrderBean {
	private String productList;//商品列表
	private String memberId;//用户ID
	private float freight;//运费
	/**
	 * Text, so arithmetic needs parsing first; for example Float.parseFloat("99.00") gives 99.0.
	 */
	private String totalprice;//总价
	private String province;//省
	private String city;//市
	private String region;//区
	private String addr;//详细地址
	private String memberName;//用户姓名
	private String mobile;//手机号码
	private String deductionprice;//优惠券抵扣的金额
	private String userMealCode;//美脚券编码
	/**
	 * Neither constructor assigns it, so it stays null unless setCoupon_id is called.
	 */
	private String coupon_id;//优惠券编码
	private String orderForm;//订单类型
	/**
	 * Leaves every String null and freight at 0.0, so the order is filled through setters.
	 */
	public OrderBean() {
		super();
	}

	/**
	 * Takes thirteen values in field order but no coupon id; call setCoupon_id afterwards when a
	 * coupon applies. Most parameters are Strings, so swapping two, such as province and city,
	 * still compiles and stores the address wrongly.
	 */
	public OrderBean(String productList, String memberId, float freight, String totalprice, String province,
			String city, String region, String addr, String memberName, String mobile, String deductionprice,
			String userMealCode, String orderForm) {
		this.productList = productList;
		this.memberId = memberId;
		this.freight = freight;
		this.totalprice = totalprice;
		this.province = province;
		this.city = city;
		this.region = region;
		this.addr = addr;
		this.memberName = memberName;
		this.mobile = mobile;
		this.deductionprice = deductionprice;
		this.userMealCode = userMealCode;
		this.orderForm = orderForm;
	}

	public String getAddr() {
		return addr;
	}

	public String getCity() {
		return city;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getDeductionprice() {
		return deductionprice;
	}

	public float getFreight() {
		return freight;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderForm() {
		return orderForm;
	}

	public String getProductList() {
		return productList;
	}

	public String getProvince() {
		return province;
	}

	public String getRegion() {
		return region;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public String getUserMealCode() {
		return userMealCode;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setDeductionprice(String deductionprice) {
		this.deductionprice = deductionprice;
	}

	public void setFreight(float freight) {
		this.freight = freight;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderForm(String orderForm) {
		this.orderForm = orderForm;
	}

	public void setProductList(String productList) {
		this.productList = productList;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setUserMealCode(String userMealCode) {
		this.userMealCode = userMealCode;
	}

}
