/*
 * Describes a share poster: a background image, a url, a share type, and where a QR code sits and
 * how large it is. The position and size are doubles, stored as given with no scaling or bounds
 * applied.
 */
package com.solronor.ctmm.entity.model;

public class SharePosterBean {
    private String bgImg;
    /**
     * qrcodeHeight, qrcodeWeight and the two positions default to 0.0 when unset, so an unset QR
     * code box sits at the origin with zero size.
     */
    private double qrcodeHeight;
    private double qrcodePositionX;
    private double qrcodePositionY;
    private double qrcodeWeight;
    /**
     * shareType is an int and defaults to 0 until set.
     */
    private int shareType;//分享类型
    private String url;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public double getQrcodeHeight() {
        return qrcodeHeight;
    }

    public void setQrcodeHeight(double qrcodeHeight) {
        this.qrcodeHeight = qrcodeHeight;
    }

    public double getQrcodePositionX() {
        return qrcodePositionX;
    }

    public void setQrcodePositionX(double qrcodePositionX) {
        this.qrcodePositionX = qrcodePositionX;
    }

    public double getQrcodePositionY() {
        return qrcodePositionY;
    }

    public void setQrcodePositionY(double qrcodePositionY) {
        this.qrcodePositionY = qrcodePositionY;
    }

    public double getQrcodeWeight() {
        return qrcodeWeight;
    }

    public void setQrcodeWeight(double qrcodeWeight) {
        this.qrcodeWeight = qrcodeWeight;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds the text from qrcodePositionY, qrcodePositionX, qrcodeWeight, qrcodeHeight, bgImg
        // and url, with shareType not included. String concatenation turns null into "null", so
        // with bgImg "a" and url unset the text ends bgImg='a', url='null'}.
        return "SharePosterBean{" +
                "qrcodePositionY=" + qrcodePositionY +
                ", qrcodePositionX=" + qrcodePositionX +
                ", qrcodeWeight=" + qrcodeWeight +
                ", qrcodeHeight=" + qrcodeHeight +
                ", bgImg='" + bgImg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
