/*
 * Stores one fan entry: avatar, creation date, a float provided-integral amount, user code and
 * user name. It only has plain getters and setters, with no checks or derived values.
 */
package com.solronor.ctmm.entity.model;

public class FansBean{
    private String avatar;
    private String createDate;
    /**
     * A primitive float, so it reads 0.0 when never set, while the String fields read null.
     */
    private float fansProvideIntegral;
    private String userCode;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateDate() {
        return createDate;
    }

    public float getFansProvideIntegral() {
        return fansProvideIntegral;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFansProvideIntegral(float fansProvideIntegral) {
        this.fansProvideIntegral = fansProvideIntegral;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
