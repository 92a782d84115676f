package com.solronor.ctmm.entity.model;

import java.io.Serializable;

/**
 * Holds one record of body measurements. There is a float for each site (neck, shoulder, chest,
 * waist, lower waist, abdominal, hips, thigh, calf, bicep, wrist, arm length and leg length), plus
 * a matching sbc-prefixed float for each of those sites. It also has three score strings, an
 * mmCode, an update date string and an int position. It only stores and returns these values: no
 * method compares, converts or totals them. It implements Serializable, and every field is a
 * primitive or a String, so a whole record serializes with no other types involved.
 */
public class HistoryBean implements Serializable {
    /**
     * The measurement floats read 0.0 when unset, so a 0.0 looks the same as a site that was never
     * filled.
     */
    private float abdominal;
    private float armLength;
    /**
     * The scores are Strings rather than numbers, so they may be null, and any numeric comparison
     * of bestScore, lastScore and thisScore needs parsing first.
     */
    private String bestScore;
    private float bicep;
    private float calf;
    private float chest;
    private float hips;
    private String lastScore;
    private float legLength;
    private float lowerWaist;
    /**
     * Held as a plain String beside the measurements, with no format check.
     */
    private String mmCode;
    private float neck;
    private int position;
    /**
     * Each sbc-prefixed field matches the plain field of the same site by name, for example
     * sbcWaist with waist. The class keeps no link between the two, so each must be set on its
     * own.
     */
    private float sbcAbdominal;
    private float sbcArmLength;
    private float sbcBicep;
    private float sbcCalf;
    private float sbcChest;
    private float sbcHips;
    private float sbcLegLength;
    private float sbcLowerWaist;
    private float sbcNeck;
    private float sbcShoulder;
    private float sbcThigh;
    private float sbcWaist;
    private float sbcWrist;
    private float shoulder;
    private float thigh;
    private String thisScore;
    /**
     * A raw String, so its format depends on whatever was set, and nothing here parses it.
     */
    private String updateDate;
    private float waist;
    private float wrist;

    public float getAbdominal() {
        return abdominal;
    }

    public float getArmLength() {
        return armLength;
    }

    public String getBestScore() {
        return bestScore;
    }

    public float getBicep() {
        return bicep;
    }

    public float getCalf() {
        return calf;
    }

    public float getChest() {
        return chest;
    }

    public float getHips() {
        return hips;
    }

    public String getLastScore() {
        return lastScore;
    }

    public float getLegLength() {
        return legLength;
    }

    public float getLowerWaist() {
        return lowerWaist;
    }

    public String getMmCode() {
        return mmCode;
    }

    public float getNeck() {
        return neck;
    }

    public int getPosition() {
        return position;
    }

    public float getSbcAbdominal() {
        return sbcAbdominal;
    }

    public float getSbcArmLength() {
        return sbcArmLength;
    }

    public float getSbcBicep() {
        return sbcBicep;
    }

    public float getSbcCalf() {
        return sbcCalf;
    }

    public float getSbcChest() {
        return sbcChest;
    }

    public float getSbcHips() {
        return sbcHips;
    }

    public float getSbcLegLength() {
        return sbcLegLength;
    }

    public float getSbcLowerWaist() {
        return sbcLowerWaist;
    }

    public float getSbcNeck() {
        return sbcNeck;
    }

    public float getSbcShoulder() {
        return sbcShoulder;
    }

    public float getSbcThigh() {
        return sbcThigh;
    }

    public float getSbcWaist() {
        return sbcWaist;
    }

    public float getSbcWrist() {
        return sbcWrist;
    }

    public float getShoulder() {
        return shoulder;
    }

    public float getThigh() {
        return thigh;
    }

    public String getThisScore() {
        return thisScore;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public float getWaist() {
        return waist;
    }

    public float getWrist() {
        return wrist;
    }

    /**
     * Like every setter here, this stores the value as given, so negative, NaN or infinite floats
     * are kept without a check.
     */
    public void setAbdominal(float abdominal) {
        this.abdominal = abdominal;
    }

    public void setArmLength(float armLength) {
        this.armLength = armLength;
    }

    /**
     * The score setters accept null, and the getters then return null.
     */
    public void setBestScore(String bestScore) {
        this.bestScore = bestScore;
    }

    public void setBicep(float bicep) {
        this.bicep = bicep;
    }

    public void setCalf(float calf) {
        this.calf = calf;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public void setHips(float hips) {
        this.hips = hips;
    }

    public void setLastScore(String lastScore) {
        this.lastScore = lastScore;
    }

    public void setLegLength(float legLength) {
        this.legLength = legLength;
    }

    public void setLowerWaist(float lowerWaist) {
        this.lowerWaist = lowerWaist;
    }

    public void setMmCode(String mmCode) {
        this.mmCode = mmCode;
    }

    public void setNeck(float neck) {
        this.neck = neck;
    }

    /**
     * Accepts any int, including negative values, since nothing here bounds it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setSbcAbdominal(float sbcAbdominal) {
        this.sbcAbdominal = sbcAbdominal;
    }

    public void setSbcArmLength(float sbcArmLength) {
        this.sbcArmLength = sbcArmLength;
    }

    public void setSbcBicep(float sbcBicep) {
        this.sbcBicep = sbcBicep;
    }

    public void setSbcCalf(float sbcCalf) {
        this.sbcCalf = sbcCalf;
    }

    public void setSbcChest(float sbcChest) {
        this.sbcChest = sbcChest;
    }

    public void setSbcHips(float sbcHips) {
        this.sbcHips = sbcHips;
    }

    public void setSbcLegLength(float sbcLegLength) {
        this.sbcLegLength = sbcLegLength;
    }

    public void setSbcLowerWaist(float sbcLowerWaist) {
        this.sbcLowerWaist = sbcLowerWaist;
    }

    public void setSbcNeck(float sbcNeck) {
        this.sbcNeck = sbcNeck;
    }

    public void setSbcShoulder(float sbcShoulder) {
        this.sbcShoulder = sbcShoulder;
    }

    public void setSbcThigh(float sbcThigh) {
        this.sbcThigh = sbcThigh;
    }

    public void setSbcWaist(float sbcWaist) {
        this.sbcWaist = sbcWaist;
    }

    public void setSbcWrist(float sbcWrist) {
        this.sbcWrist = sbcWrist;
    }

    public void setShoulder(float shoulder) {
        this.shoulder = shoulder;
    }

    public void setThigh(float thigh) {
        this.thigh = thigh;
    }

    public void setThisScore(String thisScore) {
        this.thisScore = thisScore;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public void setWrist(float wrist) {
        this.wrist = wrist;
    }
}
