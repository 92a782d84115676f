/*
 * Data holder for one banner entry: twelve String properties plus int height and width, each with
 * an unchecked getter and setter. Nothing is derived or validated, so callers read back exactly
 * what was stored, and an unset String reads null.
 */
package com.solronor.ctmm.entity.model;

public class BannerBean {
    /**
     * backColor : string
     * bannerCode : string
     * bannerText : string
     * bannerTitle : string
     * bannerType : string
     * categoryCode : string
     * images : string
     * url : string
     * merchantCode : string
     */

    private String backColor;
    /**
     * bannerType and categoryCode are free Strings; no set of allowed values is enforced here.
     */
    private String bannerCode;
    private String bannerText;
    private String bannerTitle;
    private String bannerType;
    private String categoryCode;
    private String images;
    /**
     * height and width are primitive ints, so an entry whose values were never set reads 0 rather
     * than null; any integer division by width must guard against 0, since 300 / 0 throws
     * ArithmeticException.
     */
    private int height;
    private int width;
    /**
     * headImages is kept apart from images; setting one leaves the other untouched.
     */
    private String headImages;
    private String url;
    private String merchantCode;
    /**
     * startDate is held as a String, so any date comparison needs parsing first; compared as text,
     * its order follows character codes rather than calendar order.
     */
    private String startDate;
    private String icon;


    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getHeadImages() {
        return headImages;
    }

    public void setHeadImages(String headImages) {
        this.headImages = headImages;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
