/*
 * Serializable holder of thirty-nine String fields: a size, an overall totalFit with totalFitSort,
 * per-part values ending in Fit, free-text tips, and two groups marked by the inline comments as
 * clothes and shoes. Every field has a plain getter and setter, so no value is parsed,
 * range-checked or derived, and an unset field reads null. Getters and setters are each ordered
 * alphabetically by field name rather than in declaration order.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class AnalysisBean implements Serializable {
    /**
     * size is a String like every other field, so a numeric size such as 42 arrives as the text
     * "42" and must be parsed by the caller before any arithmetic.
     */
    private String size;
    /**
     * totalFit is stored on its own; it is not computed from the per-part fields below anywhere in
     * this class.
     */
    private String totalFit;
    private String shoulderFit;
    private String chestFit;
    private String bicepFit;
    private String wristFit;
    private String armLengthFit;
    /**
     * totalFitSort is a String too, so comparing two values with compareTo orders them as text:
     * "10" sorts before "9" because '1' precedes '9'.
     */
    private String totalFitSort;
    /**
     * otherFit is a separate slot; setting it does not touch any named body-part field.
     */
    private String otherFit;
    private String weightFit;
    private String waistFit;
    private String hipsFit;
    private String thighFit;
    private String calfFit;

    /**
     * tips is free text kept apart from the fit values; no method here combines or rewrites it.
     */
    private String tips;

    /*衣服*/
    private String breastScaleOutFit;
    /**
     * Starts the group marked as clothes; each field is set and read independently, with no
     * cross-field check, for example between breastWaistFit and waistFit.
     */
    private String breastElasticFit;
    private String breastDroopFit;
    private String breastShapeFit;
    private String frontUnderChestFit;
    private String bigSmallChestFit;
    private String breastWaistFit;
    private String breastHipsFit;
    private String breastThighFit;
    private String breastAbdominalFit;
    /**
     * abdominalFit and breastAbdominalFit are distinct fields with their own accessors; writing
     * one leaves the other unchanged.
     */
    private String abdominalFit;
    private String heightFit;
    private String neckFit;
    private String lowerWaistFit;
    private String underBustFit;
    private String uprightFit;
    private String legLengthFit;

    /*鞋子*/
    private String footLengthFit;
    /**
     * Continues the shoe group begun by footLengthFit; all seven shoe values are optional and read
     * null until set.
     */
    private String footVarusFit;
    private String footArchFit;
    private String footTypeFit;
    private String soleWidthFit;
    private String soleThicknessFit;
    private String instepHighFit;

    /**
     * Getters start here and run alphabetically by field name; getSize, for example, sits between
     * getShoulderFit and getSoleThicknessFit.
     */
    public String getAbdominalFit() {
        return abdominalFit;
    }

    public String getArmLengthFit() {
        return armLengthFit;
    }

    public String getBicepFit() {
        return bicepFit;
    }

    public String getBigSmallChestFit() {
        return bigSmallChestFit;
    }

    public String getBreastAbdominalFit() {
        return breastAbdominalFit;
    }

    public String getBreastDroopFit() {
        return breastDroopFit;
    }

    public String getBreastElasticFit() {
        return breastElasticFit;
    }

    public String getBreastHipsFit() {
        return breastHipsFit;
    }

    public String getBreastScaleOutFit() {
        return breastScaleOutFit;
    }

    public String getBreastShapeFit() {
        return breastShapeFit;
    }

    public String getBreastThighFit() {
        return breastThighFit;
    }

    public String getBreastWaistFit() {
        return breastWaistFit;
    }

    public String getCalfFit() {
        return calfFit;
    }

    public String getChestFit() {
        return chestFit;
    }

    public String getFootArchFit() {
        return footArchFit;
    }

    public String getFootLengthFit() {
        return footLengthFit;
    }

    public String getFootTypeFit() {
        return footTypeFit;
    }

    public String getFootVarusFit() {
        return footVarusFit;
    }

    public String getFrontUnderChestFit() {
        return frontUnderChestFit;
    }

    public String getHeightFit() {
        return heightFit;
    }

    public String getHipsFit() {
        return hipsFit;
    }

    /**
     * instepHighFit belongs to the shoe group, yet its getter falls among the clothing and body
     * getters because of the alphabetical order.
     */
    public String getInstepHighFit() {
        return instepHighFit;
    }

    public String getLegLengthFit() {
        return legLengthFit;
    }

    public String getLowerWaistFit() {
        return lowerWaistFit;
    }

    public String getNeckFit() {
        return neckFit;
    }

    public String getOtherFit() {
        return otherFit;
    }

    public String getShoulderFit() {
        return shoulderFit;
    }

    public String getSize() {
        return size;
    }

    public String getSoleThicknessFit() {
        return soleThicknessFit;
    }

    public String getSoleWidthFit() {
        return soleWidthFit;
    }

    public String getThighFit() {
        return thighFit;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalFit() {
        return totalFit;
    }

    /**
     * Returns the raw String; any ranking must parse it first, since it is never held as a number.
     */
    public String getTotalFitSort() {
        return totalFitSort;
    }

    public String getUnderBustFit() {
        return underBustFit;
    }

    public String getUprightFit() {
        return uprightFit;
    }

    public String getWaistFit() {
        return waistFit;
    }

    public String getWeightFit() {
        return weightFit;
    }

    public String getWristFit() {
        return wristFit;
    }

    /**
     * Setters follow the same alphabetical order and store the argument as given, so null or empty
     * strings overwrite earlier values without error.
     */
    public void setAbdominalFit(String abdominalFit) {
        this.abdominalFit = abdominalFit;
    }

    public void setArmLengthFit(String armLengthFit) {
        this.armLengthFit = armLengthFit;
    }

    public void setBicepFit(String bicepFit) {
        this.bicepFit = bicepFit;
    }

    public void setBigSmallChestFit(String bigSmallChestFit) {
        this.bigSmallChestFit = bigSmallChestFit;
    }

    public void setBreastAbdominalFit(String breastAbdominalFit) {
        this.breastAbdominalFit = breastAbdominalFit;
    }

    public void setBreastDroopFit(String breastDroopFit) {
        this.breastDroopFit = breastDroopFit;
    }

    public void setBreastElasticFit(String breastElasticFit) {
        this.breastElasticFit = breastElasticFit;
    }

    public void setBreastHipsFit(String breastHipsFit) {
        this.breastHipsFit = breastHipsFit;
    }

    public void setBreastScaleOutFit(String breastScaleOutFit) {
        this.breastScaleOutFit = breastScaleOutFit;
    }

    public void setBreastShapeFit(String breastShapeFit) {
        this.breastShapeFit = breastShapeFit;
    }

    public void setBreastThighFit(String breastThighFit) {
        this.breastThighFit = breastThighFit;
    }

    public void setBreastWaistFit(String breastWaistFit) {
        this.breastWaistFit = breastWaistFit;
    }

    public void setCalfFit(String calfFit) {
        this.calfFit = calfFit;
    }

    public void setChestFit(String chestFit) {
        this.chestFit = chestFit;
    }

    public void setFootArchFit(String footArchFit) {
        this.footArchFit = footArchFit;
    }

    public void setFootLengthFit(String footLengthFit) {
        this.footLengthFit = footLengthFit;
    }

    public void setFootTypeFit(String footTypeFit) {
        this.footTypeFit = footTypeFit;
    }

    public void setFootVarusFit(String footVarusFit) {
        this.footVarusFit = footVarusFit;
    }

    public void setFrontUnderChestFit(String frontUnderChestFit) {
        this.frontUnderChestFit = frontUnderChestFit;
    }

    public void setHeightFit(String heightFit) {
        this.heightFit = heightFit;
    }

    public void setHipsFit(String hipsFit) {
        this.hipsFit = hipsFit;
    }

    public void setInstepHighFit(String instepHighFit) {
        this.instepHighFit = instepHighFit;
    }

    public void setLegLengthFit(String legLengthFit) {
        this.legLengthFit = legLengthFit;
    }

    public void setLowerWaistFit(String lowerWaistFit) {
        this.lowerWaistFit = lowerWaistFit;
    }

    public void setNeckFit(String neckFit) {
        this.neckFit = neckFit;
    }

    public void setOtherFit(String otherFit) {
        this.otherFit = otherFit;
    }

    public void setShoulderFit(String shoulderFit) {
        this.shoulderFit = shoulderFit;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSoleThicknessFit(String soleThicknessFit) {
        this.soleThicknessFit = soleThicknessFit;
    }

    public void setSoleWidthFit(String soleWidthFit) {
        this.soleWidthFit = soleWidthFit;
    }

    public void setThighFit(String thighFit) {
        this.thighFit = thighFit;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalFit(String totalFit) {
        this.totalFit = totalFit;
    }

    /**
     * Updating totalFitSort does not change totalFit, nor the reverse, so callers must keep the
     * pair consistent themselves.
     */
    public void setTotalFitSort(String totalFitSort) {
        this.totalFitSort = totalFitSort;
    }

    public void setUnderBustFit(String underBustFit) {
        this.underBustFit = underBustFit;
    }

    public void setUprightFit(String uprightFit) {
        this.uprightFit = uprightFit;
    }

    public void setWaistFit(String waistFit) {
        this.waistFit = waistFit;
    }

    public void setWeightFit(String weightFit) {
        this.weightFit = weightFit;
    }

    /**
     * Last setter in the alphabetical run; a new field's accessor pair belongs at its alphabetical
     * place to keep the pairs easy to find.
     */
    public void setWristFit(String wristFit) {
        this.wristFit = wristFit;
    }


}
