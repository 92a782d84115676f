/*
 * Holds one delivery address as plain string fields. It is Serializable, so an instance can be put
 * in an Intent extra or a Bundle, as long as every field stays serializable. The setters do no
 * validation, so empty or null values pass straight through.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * 描述：收货地址
 */
public class AddressBean implements Serializable {

    private String id;
    private String memberId;
    private String memberName;
    private String mobile;
    private String province;
    private String city;
    private String region;
    private String addr;
    private String postal_code;
    // "1" 为默认地址
    private String status;

    public String getId() {
        return id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    /**
     * Status is a String, so comparisons need equals rather than ==, and an unset status is null
     * rather than any default value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
