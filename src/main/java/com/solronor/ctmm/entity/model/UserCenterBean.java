/*
 * Mutable holder for a user-centre summary: name, code, avatar, two foot-arch strings, several
 * float integral tallies, a level and two foot-arch counters. Each field is reached only through a
 * plain getter and setter pair. No setter validates, derives or recomputes anything, so every
 * value comes back exactly as the caller set it.
 */
package com.solronor.ctmm.entity.model;

public class UserCenterBean {
    private String userName;
    private String userCode;
    private String avatar;
    /**
     * availableIntegral, totalIntegral and frozenIntegral are independent fields. Nothing here
     * keeps available plus frozen equal to total, so a caller that relies on such a relation must
     * check it itself.
     */
    private float availableIntegral;
    private float totalIntegral;
    private String footArchFrameImg;
    private String drawFootArchUrl;
    /**
     * magicValue is the only boxed numeric field, so it alone is null until set, while every
     * primitive field defaults to 0. Unboxing it into a float without a null check throws
     * NullPointerException.
     */
    private Float magicValue;
    private int level;
    /**
     * The six per-source integral fields from buyIntegral to shakeIntegral are not summed anywhere
     * in this class, so their total need not match totalIntegral.
     */
    private float buyIntegral;
    private float measureIntegral;
    private float taskIntegral;
    private float fansProvideIntegral;
    private float shareIntegral;
    private float shakeIntegral;
    /**
     * fansNum is a float even though it is a count. A value of 3 reads back as 3.0, and string
     * formatting will show the fraction unless the caller converts it.
     */
    private float fansNum;
    /**
     * No constants for footArchClickType are defined here; its values mean whatever the code that
     * sets it decides.
     */
    private int footArchClickType;
    private float frozenIntegral;
    /**
     * Both foot-arch counts default to 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int canDrawFootArchCount;
    private int waitDrawFootArchCount;

    public float getAvailableIntegral() {
        return availableIntegral;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getBuyIntegral() {
        return buyIntegral;
    }

    public int getCanDrawFootArchCount() {
        return canDrawFootArchCount;
    }

    public String getDrawFootArchUrl() {
        return drawFootArchUrl;
    }

    public float getFansNum() {
        return fansNum;
    }

    public float getFansProvideIntegral() {
        return fansProvideIntegral;
    }

    public int getFootArchClickType() {
        return footArchClickType;
    }

    public String getFootArchFrameImg() {
        return footArchFrameImg;
    }

    public float getFrozenIntegral() {
        return frozenIntegral;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns null when magicValue was never set or was set to null.
     */
    public Float getMagicValue() {
        return magicValue;
    }

    public float getMeasureIntegral() {
        return measureIntegral;
    }

    public float getShakeIntegral() {
        return shakeIntegral;
    }

    public float getShareIntegral() {
        return shareIntegral;
    }

    public float getTaskIntegral() {
        return taskIntegral;
    }

    public float getTotalIntegral() {
        return totalIntegral;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public int getWaitDrawFootArchCount() {
        return waitDrawFootArchCount;
    }

    public void setAvailableIntegral(float availableIntegral) {
        this.availableIntegral = availableIntegral;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuyIntegral(float buyIntegral) {
        this.buyIntegral = buyIntegral;
    }

    public void setCanDrawFootArchCount(int canDrawFootArchCount) {
        this.canDrawFootArchCount = canDrawFootArchCount;
    }

    public void setDrawFootArchUrl(String drawFootArchUrl) {
        this.drawFootArchUrl = drawFootArchUrl;
    }

    public void setFansNum(float fansNum) {
        this.fansNum = fansNum;
    }

    public void setFansProvideIntegral(float fansProvideIntegral) {
        this.fansProvideIntegral = fansProvideIntegral;
    }

    public void setFootArchClickType(int footArchClickType) {
        this.footArchClickType = footArchClickType;
    }

    public void setFootArchFrameImg(String footArchFrameImg) {
        this.footArchFrameImg = footArchFrameImg;
    }

    public void setFrozenIntegral(float frozenIntegral) {
        this.frozenIntegral = frozenIntegral;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Accepts null, unlike the primitive setters.
     */
    public void setMagicValue(Float magicValue) {
        this.magicValue = magicValue;
    }

    public void setMeasureIntegral(float measureIntegral) {
        this.measureIntegral = measureIntegral;
    }

    public void setShakeIntegral(float shakeIntegral) {
        this.shakeIntegral = shakeIntegral;
    }

    public void setShareIntegral(float shareIntegral) {
        this.shareIntegral = shareIntegral;
    }

    public void setTaskIntegral(float taskIntegral) {
        this.taskIntegral = taskIntegral;
    }

    public void setTotalIntegral(float totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWaitDrawFootArchCount(int waitDrawFootArchCount) {
        this.waitDrawFootArchCount = waitDrawFootArchCount;
    }
}
