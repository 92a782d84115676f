/*
 * Carries one item's descriptive attributes as text fields, plus photo addresses, a list of
 * AnalysisBean entries under sizeFit and a nested PurchaseLink of per-store links. Every value
 * goes in and out through plain getters and setters with no validation or conversion, so each text
 * field holds whatever format the caller stored. It implements Serializable, and MatchData holds
 * one instance as its default payload.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchBean implements Serializable {

    private String applicablePeople;
    private String applicableScene;
    private String category;
    private String cupType;
    private String data;
    private String elastic;
    private String hasFunction;
    private String hasSteel;
    private String material;
    private String permeability;
    private String rowMouth;
    private String sizeReommend;
    private String soleThickness;
    private String style;
    private String thickness;
    /**
     * photo has no initializer and stays null until setPhoto runs, unlike sizeFit, so code that
     * iterates it must check for null first.
     */
    private List<String> photo;
    private PurchaseLink purchaseLink;
    /**
     * sizeFit starts as an empty ArrayList, so a bean that never receives size data yields an
     * empty list rather than null; setSizeFit can still replace it with null.
     */
    private List<AnalysisBean> sizeFit = new ArrayList<>();

    public String getApplicablePeople() {
        return applicablePeople;
    }

    public String getApplicableScene() {
        return applicableScene;
    }

    public String getCategory() {
        return category;
    }

    public String getCupType() {
        return cupType;
    }

    public String getData() {
        return data;
    }

    public String getElastic() {
        return elastic;
    }

    public String getHasFunction() {
        return hasFunction;
    }

    public String getHasSteel() {
        return hasSteel;
    }

    public String getMaterial() {
        return material;
    }

    public String getPermeability() {
        return permeability;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public PurchaseLink getPurchaseLink() {
        return purchaseLink;
    }

    public String getRowMouth() {
        return rowMouth;
    }

    /**
     * Returns the live list field itself, so adding to or removing from the result changes this
     * bean.
     */
    public List<AnalysisBean> getSizeFit() {
        return sizeFit;
    }

    public String getSizeReommend() {
        return sizeReommend;
    }

    public String getSoleThickness() {
        return soleThickness;
    }

    public String getStyle() {
        return style;
    }

    public String getThickness() {
        return thickness;
    }

    public void setApplicablePeople(String applicablePeople) {
        this.applicablePeople = applicablePeople;
    }

    public void setApplicableScene(String applicableScene) {
        this.applicableScene = applicableScene;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCupType(String cupType) {
        this.cupType = cupType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setElastic(String elastic) {
        this.elastic = elastic;
    }

    public void setHasFunction(String hasFunction) {
        this.hasFunction = hasFunction;
    }

    public void setHasSteel(String hasSteel) {
        this.hasSteel = hasSteel;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPermeability(String permeability) {
        this.permeability = permeability;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    /**
     * A PurchaseLink can only be created with an enclosing MatchBean, for example outer.new
     * PurchaseLink(), because the class is not static.
     */
    public void setPurchaseLink(PurchaseLink purchaseLink) {
        this.purchaseLink = purchaseLink;
    }

    public void setRowMouth(String rowMouth) {
        this.rowMouth = rowMouth;
    }

    public void setSizeFit(List<AnalysisBean> sizeFit) {
        this.sizeFit = sizeFit;
    }

    public void setSizeReommend(String sizeReommend) {
        this.sizeReommend = sizeReommend;
    }

    public void setSoleThickness(String soleThickness) {
        this.soleThickness = soleThickness;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    /**
     * Text fields are wrapped in single quotes while photo, sizeFit and purchaseLink are not; a
     * null field prints as null, and purchaseLink prints through Object.toString, giving its class
     * name and hash code, because PurchaseLink does not override toString.
     */
    @Override
    public String toString() {
        return "MatchBean{" +
                "photo=" + photo +
                ", material='" + material + '\'' +
                ", style='" + style + '\'' +
                ", category='" + category + '\'' +
                ", applicablePeople='" + applicablePeople + '\'' +
                ", sizeReommend='" + sizeReommend + '\'' +
                ", applicableScene='" + applicableScene + '\'' +
                ", sizeFit=" + sizeFit +
                ", purchaseLink=" + purchaseLink +
                ", hasFunction='" + hasFunction + '\'' +
                ", thickness='" + thickness + '\'' +
                ", elastic='" + elastic + '\'' +
                ", hasSteel='" + hasSteel + '\'' +
                ", cupType='" + cupType + '\'' +
                ", rowMouth='" + rowMouth + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Holds one link string per store; as a non-static inner class, each instance keeps a
     * reference to the MatchBean that created it, and Java serialization of a PurchaseLink also
     * writes that outer object.
     */
    public class PurchaseLink implements Serializable {

        private String androidJdLink;
        private String androidTaobaoLink;
        private String androidTmallLink;
        private String androidVipshopLink;
        private String androidWechatmallLink;

        /**
         * Each link getter returns null for a store whose link was never set; no getter falls back
         * to another store's link.
         */
        public String getAndroidJdLink() {
            return androidJdLink;
        }

        public String getAndroidTaobaoLink() {
            return androidTaobaoLink;
        }

        public String getAndroidTmallLink() {
            return androidTmallLink;
        }

        public String getAndroidVipshopLink() {
            return androidVipshopLink;
        }

        public String getAndroidWechatmallLink() {
            return androidWechatmallLink;
        }

        public void setAndroidJdLink(String androidJdLink) {
            this.androidJdLink = androidJdLink;
        }

        public void setAndroidTaobaoLink(String androidTaobaoLink) {
            this.androidTaobaoLink = androidTaobaoLink;
        }

        public void setAndroidTmallLink(String androidTmallLink) {
            this.androidTmallLink = androidTmallLink;
        }

        public void setAndroidVipshopLink(String androidVipshopLink) {
            this.androidVipshopLink = androidVipshopLink;
        }

        public void setAndroidWechatmallLink(String androidWechatmallLink) {
            this.androidWechatmallLink = androidWechatmallLink;
        }
    }

}
