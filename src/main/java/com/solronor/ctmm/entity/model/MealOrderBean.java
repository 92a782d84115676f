/*
 * Plain holder for one meal order row: name, bundled name, order id, image and total price, each
 * stored and returned as given.
 */
package com.solronor.ctmm.entity.model;

public class MealOrderBean {
    private String bundledName;
    private String name;
    private String orderId;
    private String productImg;
    /**
     * A float, so amounts such as 0.1 are stored approximately; it is 0.0 when unset.
     */
    private float totalPrice;
    
	public String getBundledName() {
		return bundledName;
	}
	public String getName() {
		return name;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getProductImg() {
		return productImg;
	}
	public float getTotalPrice() {
		return totalPrice;
	}
	public void setBundledName(String bundledName) {
		this.bundledName = bundledName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
}
