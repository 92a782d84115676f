/*
 * Nine String properties with plain getters and setters; nothing is validated, derived or copied,
 * so each getter returns exactly what its setter last stored, or null if never set.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java object serialization; every field is
 * a String, which is itself Serializable.
 */
public class AuthDataBean implements Serializable{
    private String authType;
    /**
     * Its getter is getGetuiPushClientidLast, formed by capitalising the field name after get, so
     * the bean property name is getuiPushClientidLast; renaming the field without its accessor
     * pair breaks that match.
     */
    private String getuiPushClientidLast;
    private String id;
    private String otherCode;
    private String otherName;
    private String subaccountCode;
    private String subaccountName;
    private String userCode;
    private String userName;

    public String getAuthType() {
        return authType;
    }

    public String getGetuiPushClientidLast() {
        return getuiPushClientidLast;
    }

    public String getId() {
        return id;
    }

    public String getOtherCode() {
        return otherCode;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getSubaccountCode() {
        return subaccountCode;
    }

    public String getSubaccountName() {
        return subaccountName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setGetuiPushClientidLast(String getuiPushClientidLast) {
        this.getuiPushClientidLast = getuiPushClientidLast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOtherCode(String otherCode) {
        this.otherCode = otherCode;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setSubaccountCode(String subaccountCode) {
        this.subaccountCode = subaccountCode;
    }

    public void setSubaccountName(String subaccountName) {
        this.subaccountName = subaccountName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
