/*
 * Holds one meal record: codes for meal, order, product, user, team purchase and foot measure,
 * display media, a price, a type, a purchase flag, usage counts and time strings. Every value
 * passes through plain getters and setters with no validation. The fields are independent: no
 * method here derives one from another or keeps them consistent.
 */
package com.solronor.ctmm.entity.model;

public class MealBean {

    /**
     * alreadyUseLimit and maxUseLimit are separate ints that default to 0 and are set
     * independently; a caller computing maxUseLimit minus alreadyUseLimit gets 3 for values 5 and
     * 2, and a negative result if alreadyUseLimit is the larger.
     */
    private int alreadyUseLimit;
    /**
     * createTime, teamBuyExpire and teamExpire are plain strings that this class never parses, so
     * their format and time zone depend entirely on whoever sets them.
     */
    private String createTime;
    private String exchangeOrderCode;
    private String footMeasureCode;
    /**
     * The accessors isBuy() and setBuy() follow JavaBeans boolean naming and describe a property
     * called buy, while the field is called isBuy; binding by accessor sees buy, and binding by
     * field sees isBuy.
     */
    private boolean isBuy;
    private int maxUseLimit;
    private String mealCode;
    private String mealImg;
    private String mealName;
    /**
     * mealPrice is a float, so a price such as 19.99 is held as about 19.9899998; only about seven
     * significant digits survive.
     */
    private float mealPrice;
    /**
     * This class defines no named constants for mealType; an unset type reads as 0.
     */
    private int mealType;
    private String mealVideo;
    private String orderCode;
    private String productCode;
    private String productImg;
    private String productName;
    private String productPhoto;
    private String subaccountCode;
    private String teamBuyExpire;
    private String teamExpire;
    private String teambuyTeamCode;
    private String teambuyTeamUserCode;
    private String userCode;
    private String userMealCode;
    private String userName;

    public int getAlreadyUseLimit() {
        return alreadyUseLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExchangeOrderCode() {
        return exchangeOrderCode;
    }

    public String getFootMeasureCode() {
        return footMeasureCode;
    }

    public int getMaxUseLimit() {
        return maxUseLimit;
    }

    public String getMealCode() {
        return mealCode;
    }

    public String getMealImg() {
        return mealImg;
    }

    public String getMealName() {
        return mealName;
    }

    public float getMealPrice() {
        return mealPrice;
    }

    public int getMealType() {
        return mealType;
    }

    public String getMealVideo() {
        return mealVideo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getSubaccountCode() {
        return subaccountCode;
    }

    public String getTeamBuyExpire() {
        return teamBuyExpire;
    }

    public String getTeamExpire() {
        return teamExpire;
    }

    public String getTeambuyTeamCode() {
        return teambuyTeamCode;
    }

    public String getTeambuyTeamUserCode() {
        return teambuyTeamUserCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserMealCode() {
        return userMealCode;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns false until setBuy(true) runs, since a primitive boolean defaults to false.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setAlreadyUseLimit(int alreadyUseLimit) {
        this.alreadyUseLimit = alreadyUseLimit;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExchangeOrderCode(String exchangeOrderCode) {
        this.exchangeOrderCode = exchangeOrderCode;
    }

    public void setFootMeasureCode(String footMeasureCode) {
        this.footMeasureCode = footMeasureCode;
    }

    public void setMaxUseLimit(int maxUseLimit) {
        this.maxUseLimit = maxUseLimit;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealImg(String mealImg) {
        this.mealImg = mealImg;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setMealPrice(float mealPrice) {
        this.mealPrice = mealPrice;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setMealVideo(String mealVideo) {
        this.mealVideo = mealVideo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public void setSubaccountCode(String subaccountCode) {
        this.subaccountCode = subaccountCode;
    }

    public void setTeamBuyExpire(String teamBuyExpire) {
        this.teamBuyExpire = teamBuyExpire;
    }

    public void setTeamExpire(String teamExpire) {
        this.teamExpire = teamExpire;
    }

    public void setTeambuyTeamCode(String teambuyTeamCode) {
        this.teambuyTeamCode = teambuyTeamCode;
    }

    public void setTeambuyTeamUserCode(String teambuyTeamUserCode) {
        this.teambuyTeamUserCode = teambuyTeamUserCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserMealCode(String userMealCode) {
        this.userMealCode = userMealCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
