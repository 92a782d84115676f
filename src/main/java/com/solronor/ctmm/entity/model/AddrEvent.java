/*
 * Event object filled by chaining three withType overloads, each assigning different fields and
 * returning this.
 */
package com.solronor.ctmm.entity.model;

public class AddrEvent {
	private String addrId;
	private String type;
	private int position;
	
	private AddressBean addressBean;

	public String getAddrId() {
		return addrId;
	}

	public String getType() {
		return type;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	/**
	 * Sets only type, and is the only code here that writes it.
	 */
	public AddrEvent withType(String type) {
		this.type = type;
		return this;
	}

	public AddressBean getAddressBean() {
		return addressBean;
	}

	public void setAddressBean(AddressBean addressBean) {
		this.addressBean = addressBean;
	}

	/**
	 * This overload sets addressBean and leaves type unchanged.
	 */
	public AddrEvent withType(AddressBean addressBean) {
		this.addressBean = addressBean;
		return this;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Sets position and addrId together in one call.
	 */
	public AddrEvent withType(int position,String addrId) {
		this.position = position;
		this.addrId = addrId;
		return this;
	}
}
