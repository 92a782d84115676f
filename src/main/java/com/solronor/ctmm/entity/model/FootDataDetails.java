package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * Groups one foot result: an advise text, a star rating, a frame image string, lists of
 * FootTypeBean values for three categories, the measured sizes and a UserBean. The lists live in
 * the static nested FootDataList and the sizes in the static nested FootSize; both can be created
 * without an outer instance. The outer class and both nested classes implement Serializable, so
 * serializing a result includes its FootDataList and FootSize. The UserBean and FootTypeBean
 * values it holds must also be Serializable, or Java serialization throws NotSerializableException
 * when they are non-null.
 */
public class FootDataDetails implements Serializable {
    private String advise;
    private FootDataList footData;
    /**
     * A boxed Integer, so star is null when absent rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer star;
    private FootSize userData;
    private UserBean userInfo;
    private String frameImg;

    public String getAdvise() {
        return advise;
    }

    /**
     * Returns the held FootDataList reference itself, so changes made to its lists show through
     * this object.
     */
    public FootDataList getFootData() {
        return footData;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public Integer getStar() {
        return star;
    }

    public FootSize getUserData() {
        return userData;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public void setFootData(FootDataList footData) {
        this.footData = footData;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setUserData(FootSize userData) {
        this.userData = userData;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Keeps arch, type and varus options as three separate lists with no link between them. Each
     * list is null until set, not empty.
     */
    public static class FootDataList implements Serializable{
        private List<FootTypeBean> footArch;
        private List<FootTypeBean> footType;
        private List<FootTypeBean> footVarus;

        public List<FootTypeBean> getFootArch() {
            return footArch;
        }

        public List<FootTypeBean> getFootType() {
            return footType;
        }

        public List<FootTypeBean> getFootVarus() {
            return footVarus;
        }

        public void setFootArch(List<FootTypeBean> footArch) {
            this.footArch = footArch;
        }

        public void setFootType(List<FootTypeBean> footType) {
            this.footType = footType;
        }

        public void setFootVarus(List<FootTypeBean> footVarus) {
            this.footVarus = footVarus;
        }
    }

    /**
     * The length, instep and sole sizes are boxed Double and may be null. footArch, footType,
     * footVarus and verifyStatus are int and read 0 when unset, so for those four a 0 can't be
     * told apart from a missing value.
     */
    public static class FootSize implements Serializable{
        private int footArch;
        private Double footLength;
        private int footType;
        private int footVarus;
        private Double instepHigh;
        private String mmCode;
        private Double soleThickness;
        private Double soleWidth;
        private int verifyStatus;

        public int getFootArch() {
            return footArch;
        }

        public Double getFootLength() {
            return footLength;
        }

        public int getFootType() {
            return footType;
        }

        public int getFootVarus() {
            return footVarus;
        }

        public Double getInstepHigh() {
            return instepHigh;
        }

        public String getMmCode() {
            return mmCode;
        }

        public Double getSoleThickness() {
            return soleThickness;
        }

        public Double getSoleWidth() {
            return soleWidth;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setFootArch(int footArch) {
            this.footArch = footArch;
        }

        public void setFootLength(Double footLength) {
            this.footLength = footLength;
        }

        public void setFootType(int footType) {
            this.footType = footType;
        }

        public void setFootVarus(int footVarus) {
            this.footVarus = footVarus;
        }

        public void setInstepHigh(Double instepHigh) {
            this.instepHigh = instepHigh;
        }

        public void setMmCode(String mmCode) {
            this.mmCode = mmCode;
        }

        public void setSoleThickness(Double soleThickness) {
            this.soleThickness = soleThickness;
        }

        public void setSoleWidth(Double soleWidth) {
            this.soleWidth = soleWidth;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }
}
