/*
 * Carries four Video groups, each a set of video URL strings reached through plain getters and
 * setters. Both the outer bean and the nested Video implement Serializable, so a whole instance
 * can travel through Java serialization. Exactly four Video setters, the ones for the _child
 * fields, strip every space from their input before storing it. All other setters store the value
 * as given and accept null.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes it and makes earlier serialized instances fail to read.
 */
public class VideoBean implements Serializable {

    /**
     * All four group fields start null, and nothing creates a Video for them, so each getter
     * returns null until its setter runs.
     */
    private Video braVideoList;
    private Video shoesVideoList;
    private Video videoList;
    private Video videoSingleList;

    /**
     * Callers must null-check the returned group before reading any URL from it.
     */
    public Video getBraVideoList() {
        return braVideoList;
    }

    public Video getShoesVideoList() {
        return shoesVideoList;
    }

    public Video getVideoList() {
        return videoList;
    }

    public Video getVideoSingleList() {
        return videoSingleList;
    }

    /**
     * Stores the reference as given; later changes to the passed Video show through this bean.
     */
    public void setBraVideoList(Video braVideoList) {
        this.braVideoList = braVideoList;
    }

    public void setShoesVideoList(Video shoesVideoList) {
        this.shoesVideoList = shoesVideoList;
    }

    public void setVideoList(Video videoList) {
        this.videoList = videoList;
    }

    public void setVideoSingleList(Video videoSingleList) {
        this.videoSingleList = videoSingleList;
    }

    /**
     * Static nested, so it can be built without an outer VideoBean. Like the outer class, it
     * declares no serialVersionUID, so changing its fields breaks reading instances serialized
     * before the change.
     */
    public static class Video implements Serializable {

        /**
         * Every field is an independent String with no format check, and each getter returns null
         * when its field was never set.
         */
        private String abdominalVideoUrl;
        private String allBreastVideoUrl;
        private String allVideoUrl;
        private String armLengthVideoUrl;
        private String backFootVideoUrl;
        /**
         * The _card, _noCard and _child variants are separate fields from their base URL, and no
         * getter falls back to the base when a variant is null.
         */
        private String backFootVideoUrl_card;
        private String backFootVideoUrl_child;
        private String bend45VideoUrl;
        private String bend90VideoUrl;
        private String bicepVideoUrl;
        private String breastAbdominalVideoUrl;
        private String breastDisVideoUrl;
        private String breastHipsVideoUrl;
        private String breastLeftVideoUrl;
        private String breastRightVideoUrl;
        private String breastThighVideoUrl;
        private String breastWaistVideoUrl;
        private String calfVideoUrl;
        private String chestVideoUrl;
        private String hangDisLeftVideoUrl;
        private String hangDisRightVideoUrl;
        private String hipsVideoUrl;
        private String inclinedFootVideoUrl;
        private String inclinedFootVideoUrl_card;
        /**
         * inclinedFootVideoUrl_noCard is the only _noCard variant; the other foot URLs have just
         * _card and _child forms.
         */
        private String inclinedFootVideoUrl_noCard;
        private String inclinedFootVideoUrl_child;
        private String legLengthVideoUrl;
        private String lowerWaistVideoUrl;
        private String neckVideoUrl;
        private String shoulderVideoUrl;
        private String sideFootVideoUrl;
        private String sideFootVideoUrl_child;
        private String thighVideoUrl;
        private String underBustVideoUrl;
        private String upFootVideoUrl;
        private String upFootVideoUrl_card;
        private String upFootVideoUrl_child;
        private String uprightVideoUrl;
        private String waistVideoUrl;
        private String wristVideoUrl;

        public String getAbdominalVideoUrl() {
            return abdominalVideoUrl;
        }

        public String getAllBreastVideoUrl() {
            return allBreastVideoUrl;
        }

        public String getAllVideoUrl() {
            return allVideoUrl;
        }

        public String getArmLengthVideoUrl() {
            return armLengthVideoUrl;
        }

        public String getBackFootVideoUrl() {
            return backFootVideoUrl;
        }

        /**
         * Returns the value as stored; spaces are kept because its setter does not strip them.
         */
        public String getBackFootVideoUrl_card() {
            return backFootVideoUrl_card;
        }

        /**
         * Holds no spaces only if the value came through setBackFootVideoUrl_child. Anything that
         * writes the field directly keeps them.
         */
        public String getBackFootVideoUrl_child() {
            return backFootVideoUrl_child;
        }

        public String getBend45VideoUrl() {
            return bend45VideoUrl;
        }

        public String getBend90VideoUrl() {
            return bend90VideoUrl;
        }

        public String getBicepVideoUrl() {
            return bicepVideoUrl;
        }

        public String getBreastAbdominalVideoUrl() {
            return breastAbdominalVideoUrl;
        }

        public String getBreastDisVideoUrl() {
            return breastDisVideoUrl;
        }

        public String getBreastHipsVideoUrl() {
            return breastHipsVideoUrl;
        }

        public String getBreastLeftVideoUrl() {
            return breastLeftVideoUrl;
        }

        public String getBreastRightVideoUrl() {
            return breastRightVideoUrl;
        }

        public String getBreastThighVideoUrl() {
            return breastThighVideoUrl;
        }

        public String getBreastWaistVideoUrl() {
            return breastWaistVideoUrl;
        }

        public String getCalfVideoUrl() {
            return calfVideoUrl;
        }

        public String getChestVideoUrl() {
            return chestVideoUrl;
        }

        public String getHangDisLeftVideoUrl() {
            return hangDisLeftVideoUrl;
        }

        public String getHangDisRightVideoUrl() {
            return hangDisRightVideoUrl;
        }

        public String getHipsVideoUrl() {
            return hipsVideoUrl;
        }

        public String getInclinedFootVideoUrl() {
            return inclinedFootVideoUrl;
        }

        /**
         * Returned as stored, spaces included, unlike the _child variant below it.
         */
        public String getInclinedFootVideoUrl_card() {
            return inclinedFootVideoUrl_card;
        }

        /**
         * Space-free only when set through its setter, as with the other _child getters.
         */
        public String getInclinedFootVideoUrl_child() {
            return inclinedFootVideoUrl_child;
        }

        public String getInclinedFootVideoUrl_noCard() {
            return inclinedFootVideoUrl_noCard;
        }

        public String getLegLengthVideoUrl() {
            return legLengthVideoUrl;
        }

        public String getLowerWaistVideoUrl() {
            return lowerWaistVideoUrl;
        }

        public String getNeckVideoUrl() {
            return neckVideoUrl;
        }

        public String getShoulderVideoUrl() {
            return shoulderVideoUrl;
        }

        public String getSideFootVideoUrl() {
            return sideFootVideoUrl;
        }

        public String getSideFootVideoUrl_child() {
            return sideFootVideoUrl_child;
        }

        public String getThighVideoUrl() {
            return thighVideoUrl;
        }

        public String getUnderBustVideoUrl() {
            return underBustVideoUrl;
        }

        public String getUpFootVideoUrl() {
            return upFootVideoUrl;
        }

        /**
         * Returned as stored, spaces included.
         */
        public String getUpFootVideoUrl_card() {
            return upFootVideoUrl_card;
        }

        /**
         * Space-free only when set through setUpFootVideoUrl_child.
         */
        public String getUpFootVideoUrl_child() {
            return upFootVideoUrl_child;
        }

        public String getUprightVideoUrl() {
            return uprightVideoUrl;
        }

        public String getWaistVideoUrl() {
            return waistVideoUrl;
        }

        public String getWristVideoUrl() {
            return wristVideoUrl;
        }

        public void setAbdominalVideoUrl(String abdominalVideoUrl) {
            this.abdominalVideoUrl = abdominalVideoUrl;
        }

        public void setAllBreastVideoUrl(String allBreastVideoUrl) {
            this.allBreastVideoUrl = allBreastVideoUrl;
        }

        public void setAllVideoUrl(String allVideoUrl) {
            this.allVideoUrl = allVideoUrl;
        }

        public void setArmLengthVideoUrl(String armLengthVideoUrl) {
            this.armLengthVideoUrl = armLengthVideoUrl;
        }

        public void setBackFootVideoUrl(String backFootVideoUrl) {
            this.backFootVideoUrl = backFootVideoUrl;
        }

        /**
         * Stored as given, so spaces survive here, unlike the _child setter below.
         */
        public void setBackFootVideoUrl_card(String backFootVideoUrl_card) {
            this.backFootVideoUrl_card = backFootVideoUrl_card;
        }

        public void setBackFootVideoUrl_child(String backFootVideoUrl_child) {
            // replaceAll(" ", "") removes each plain space character, so "a b.mp4" becomes
            // "ab.mp4". Tabs and other whitespace are kept. Because the call is made on the
            // argument, null throws NullPointerException, whereas the plain setters accept null.
            this.backFootVideoUrl_child = backFootVideoUrl_child.replaceAll(" ","");
        }

        public void setBend45VideoUrl(String bend45VideoUrl) {
            this.bend45VideoUrl = bend45VideoUrl;
        }

        public void setBend90VideoUrl(String bend90VideoUrl) {
            this.bend90VideoUrl = bend90VideoUrl;
        }

        public void setBicepVideoUrl(String bicepVideoUrl) {
            this.bicepVideoUrl = bicepVideoUrl;
        }

        public void setBreastAbdominalVideoUrl(String breastAbdominalVideoUrl) {
            this.breastAbdominalVideoUrl = breastAbdominalVideoUrl;
        }

        public void setBreastDisVideoUrl(String breastDisVideoUrl) {
            this.breastDisVideoUrl = breastDisVideoUrl;
        }

        public void setBreastHipsVideoUrl(String breastHipsVideoUrl) {
            this.breastHipsVideoUrl = breastHipsVideoUrl;
        }

        public void setBreastLeftVideoUrl(String breastLeftVideoUrl) {
            this.breastLeftVideoUrl = breastLeftVideoUrl;
        }

        public void setBreastRightVideoUrl(String breastRightVideoUrl) {
            this.breastRightVideoUrl = breastRightVideoUrl;
        }

        public void setBreastThighVideoUrl(String breastThighVideoUrl) {
            this.breastThighVideoUrl = breastThighVideoUrl;
        }

        public void setBreastWaistVideoUrl(String breastWaistVideoUrl) {
            this.breastWaistVideoUrl = breastWaistVideoUrl;
        }

        public void setCalfVideoUrl(String calfVideoUrl) {
            this.calfVideoUrl = calfVideoUrl;
        }

        public void setChestVideoUrl(String chestVideoUrl) {
            this.chestVideoUrl = chestVideoUrl;
        }

        public void setHangDisLeftVideoUrl(String hangDisLeftVideoUrl) {
            this.hangDisLeftVideoUrl = hangDisLeftVideoUrl;
        }

        public void setHangDisRightVideoUrl(String hangDisRightVideoUrl) {
            this.hangDisRightVideoUrl = hangDisRightVideoUrl;
        }

        public void setHipsVideoUrl(String hipsVideoUrl) {
            this.hipsVideoUrl = hipsVideoUrl;
        }

        public void setInclinedFootVideoUrl(String inclinedFootVideoUrl) {
            this.inclinedFootVideoUrl = inclinedFootVideoUrl;
        }

        /**
         * Stored as given; only the _child variant strips spaces.
         */
        public void setInclinedFootVideoUrl_card(String inclinedFootVideoUrl_card) {
            this.inclinedFootVideoUrl_card = inclinedFootVideoUrl_card;
        }


        public void setInclinedFootVideoUrl_child(String inclinedFootVideoUrl_child) {
            // Same stripping as the other _child setters: "x y.mp4" becomes "xy.mp4", and a null
            // argument throws NullPointerException.
            this.inclinedFootVideoUrl_child = inclinedFootVideoUrl_child.replaceAll(" ","");
        }

        /**
         * Stored as given and may be null; no spaces are removed, unlike the _child variant above.
         */
        public void setInclinedFootVideoUrl_noCard(String inclinedFootVideoUrl_noCard) {
            this.inclinedFootVideoUrl_noCard = inclinedFootVideoUrl_noCard;
        }

        public void setLegLengthVideoUrl(String legLengthVideoUrl) {
            this.legLengthVideoUrl = legLengthVideoUrl;
        }

        public void setLowerWaistVideoUrl(String lowerWaistVideoUrl) {
            this.lowerWaistVideoUrl = lowerWaistVideoUrl;
        }

        public void setNeckVideoUrl(String neckVideoUrl) {
            this.neckVideoUrl = neckVideoUrl;
        }

        public void setShoulderVideoUrl(String shoulderVideoUrl) {
            this.shoulderVideoUrl = shoulderVideoUrl;
        }

        public void setSideFootVideoUrl(String sideFootVideoUrl) {
            this.sideFootVideoUrl = sideFootVideoUrl;
        }

        public void setSideFootVideoUrl_child(String sideFootVideoUrl_child) {
            // Strips plain spaces like the other _child setters; a null argument throws
            // NullPointerException instead of clearing the field.
            this.sideFootVideoUrl_child = sideFootVideoUrl_child.replaceAll(" ","");
        }

        public void setThighVideoUrl(String thighVideoUrl) {
            this.thighVideoUrl = thighVideoUrl;
        }

        public void setUnderBustVideoUrl(String underBustVideoUrl) {
            this.underBustVideoUrl = underBustVideoUrl;
        }

        public void setUpFootVideoUrl(String upFootVideoUrl) {
            this.upFootVideoUrl = upFootVideoUrl;
        }

        /**
         * Stored as given; only setUpFootVideoUrl_child strips spaces.
         */
        public void setUpFootVideoUrl_card(String upFootVideoUrl_card) {
            this.upFootVideoUrl_card = upFootVideoUrl_card;
        }

        public void setUpFootVideoUrl_child(String upFootVideoUrl_child) {
            // Last of the four space-stripping setters; a null argument throws
            // NullPointerException here too.
            this.upFootVideoUrl_child = upFootVideoUrl_child.replaceAll(" ","");
        }

        public void setUprightVideoUrl(String uprightVideoUrl) {
            this.uprightVideoUrl = uprightVideoUrl;
        }

        public void setWaistVideoUrl(String waistVideoUrl) {
            this.waistVideoUrl = waistVideoUrl;
        }

        public void setWristVideoUrl(String wristVideoUrl) {
            this.wristVideoUrl = wristVideoUrl;
        }
    }
}
