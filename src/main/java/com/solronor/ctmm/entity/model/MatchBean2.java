/*
 * Carries item attributes as text fields, including a minimum and maximum age stored as strings,
 * together with photo addresses and a list of AnalysisBean entries under sizeFit. It shares many
 * attribute names with MatchBean but has no purchase link field and adds colour and the age pair.
 * Values pass through plain getters and setters unchanged, and the class implements Serializable.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchBean2 implements Serializable {
    private String material;
    /**
     * minAge and maxAge are strings, so comparing them needs parsing first; compared as text, "9"
     * sorts after "10".
     */
    private String minAge;
    private String maxAge;
    private String colour;
    private String style;
    private String category;
    private String applicablePeople;
    private String sizeReommend;
    private String applicableScene;
    private String thickness;
    private String elastic;
    private String hasSteel;
    private String cupType;
    private String rowMouth;

    public String getApplicablePeople() {
        return applicablePeople;
    }

    public String getApplicableScene() {
        return applicableScene;
    }

    public String getCategory() {
        return category;
    }

    public String getColour() {
        return colour;
    }

    public String getCupType() {
        return cupType;
    }

    public String getElastic() {
        return elastic;
    }

    public String getHasSteel() {
        return hasSteel;
    }

    public String getMaterial() {
        return material;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public String getMinAge() {
        return minAge;
    }

    /**
     * Returns the photo field declared near the end of the class; it is null until setPhoto is
     * called.
     */
    public List<String> getPhoto() {
        return photo;
    }

    public String getRowMouth() {
        return rowMouth;
    }

    /**
     * Returns the live list, so edits through the result change this bean; the list starts empty
     * rather than null.
     */
    public List<AnalysisBean> getSizeFit() {
        return sizeFit;
    }

    public String getSizeReommend() {
        return sizeReommend;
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

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setCupType(String cupType) {
        this.cupType = cupType;
    }

    public void setElastic(String elastic) {
        this.elastic = elastic;
    }

    public void setHasSteel(String hasSteel) {
        this.hasSteel = hasSteel;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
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

    public void setStyle(String style) {
        this.style = style;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    /**
     * Includes only material, thickness, elastic, style, category, applicablePeople, sizeReommend
     * and applicableScene, each in single quotes; the ages, colour, photo, sizeFit and the
     * remaining text fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "MatchBean{" +
                "material='" + material + '\'' +
                ", thickness='" + thickness + '\'' +
                ", elastic='" + elastic + '\'' +
                ", style='" + style + '\'' +
                ", category='" + category + '\'' +
                ", applicablePeople='" + applicablePeople + '\'' +
                ", sizeReommend='" + sizeReommend + '\'' +
                ", applicableScene='" + applicableScene + '\'' +
                '}';
    }

    /**
     * These fields sit after the methods, which Java allows; photo defaults to null and sizeFit to
     * an empty ArrayList.
     */
    private List<String> photo;
    private List<AnalysisBean> sizeFit = new ArrayList<>();

    /**
     * This PurchaseLink is a separate type from MatchBean.PurchaseLink, so instances of the two
     * cannot be assigned to each other; being a non-static inner class, each instance needs an
     * enclosing MatchBean2.
     */
    public class PurchaseLink implements Serializable {

        private String androidJdLink;
        private String androidTaobaoLink;
        private String androidTmallLink;
        private String androidVipshopLink;
        private String androidWechatmallLink;

        /**
         * Each getter returns null until its matching setter has run.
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
