/*
 * Holds one saved record of chest measurements for an mmCode. It covers numeric distances,
 * readings named upright, bend45 and bend90, text labels for elasticity, droop, shape and scale,
 * three scores, an update date and a position. With no declared constructor it is built through
 * the implicit no-argument one. Every float and the position therefore start at 0, and every
 * string starts at null until its setter runs. Serializable lets a whole record be passed as one
 * object.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class ChestHistoryBean implements Serializable {

    private String mmCode;
    /**
     * A String rather than a boolean, so readers compare its text. It starts null.
     */
    private String newFlag;
    private String frontUnderChest;
    /**
     * Right and left values are kept in separate fields, as are breastRight and breastLeft below.
     * Nothing in this class compares or combines them.
     */
    private float hangDisRight;
    private float hangDisLeft;
    private float breastWaist;
    private float breastThigh;
    private float upright;
    private float bend45;
    private float bend90;
    private float breastAbdominal;
    private float breastHips;
    private float breastRight;
    private float breastLeft;
    private String bigSmallChest;
    /**
     * thisScore, lastScore and bestScore are three independent floats. This class does not keep
     * bestScore at least as high as the other two, so whoever fills the record sets each one.
     */
    private float thisScore;
    private float lastScore;
    private float bestScore;
    /**
     * Kept as text rather than a date type, so any parsing of its format falls to the reader of
     * the record.
     */
    private String updateDate;
    /**
     * The labels are stored as strings exactly as supplied, and no fixed set of values is enforced
     * here.
     */
    private String breastElasticLabel;
    private String breastScaleOut;
    private String breastDroopLabel;
    private String breastShapeLabel;
    /**
     * An int that starts at 0 and is changed only by setPosition.
     */
    private int position;
    /**
     * breastDis and underBust default to 0, so a stored 0 cannot be told apart from a value that
     * was never set.
     */
    private float breastDis;
    private float underBust;

    public float getBend45() {
        return bend45;
    }

    public float getBend90() {
        return bend90;
    }

    public float getBestScore() {
        return bestScore;
    }

    public String getBigSmallChest() {
        return bigSmallChest;
    }

    public float getBreastAbdominal() {
        return breastAbdominal;
    }

    public float getBreastDis() {
        return breastDis;
    }

    public String getBreastDroopLabel() {
        return breastDroopLabel;
    }

    public String getBreastElasticLabel() {
        return breastElasticLabel;
    }

    public float getBreastHips() {
        return breastHips;
    }

    public float getBreastLeft() {
        return breastLeft;
    }

    public float getBreastRight() {
        return breastRight;
    }

    public String getBreastScaleOut() {
        return breastScaleOut;
    }

    public String getBreastShapeLabel() {
        return breastShapeLabel;
    }

    public float getBreastThigh() {
        return breastThigh;
    }

    public float getBreastWaist() {
        return breastWaist;
    }

    public String getFrontUnderChest() {
        return frontUnderChest;
    }

    public float getHangDisLeft() {
        return hangDisLeft;
    }

    public float getHangDisRight() {
        return hangDisRight;
    }

    public float getLastScore() {
        return lastScore;
    }

    public String getMmCode() {
        return mmCode;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public int getPosition() {
        return position;
    }

    public float getThisScore() {
        return thisScore;
    }

    public float getUnderBust() {
        return underBust;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public float getUpright() {
        return upright;
    }

    public void setBend45(float bend45) {
        this.bend45 = bend45;
    }

    public void setBend90(float bend90) {
        this.bend90 = bend90;
    }

    public void setBestScore(float bestScore) {
        this.bestScore = bestScore;
    }

    public void setBigSmallChest(String bigSmallChest) {
        this.bigSmallChest = bigSmallChest;
    }

    public void setBreastAbdominal(float breastAbdominal) {
        this.breastAbdominal = breastAbdominal;
    }

    public void setBreastDis(float breastDis) {
        this.breastDis = breastDis;
    }

    public void setBreastDroopLabel(String breastDroopLabel) {
        this.breastDroopLabel = breastDroopLabel;
    }

    public void setBreastElasticLabel(String breastElasticLabel) {
        this.breastElasticLabel = breastElasticLabel;
    }

    public void setBreastHips(float breastHips) {
        this.breastHips = breastHips;
    }

    public void setBreastLeft(float breastLeft) {
        this.breastLeft = breastLeft;
    }

    public void setBreastRight(float breastRight) {
        this.breastRight = breastRight;
    }

    public void setBreastScaleOut(String breastScaleOut) {
        this.breastScaleOut = breastScaleOut;
    }

    public void setBreastShapeLabel(String breastShapeLabel) {
        this.breastShapeLabel = breastShapeLabel;
    }

    public void setBreastThigh(float breastThigh) {
        this.breastThigh = breastThigh;
    }

    public void setBreastWaist(float breastWaist) {
        this.breastWaist = breastWaist;
    }

    public void setFrontUnderChest(String frontUnderChest) {
        this.frontUnderChest = frontUnderChest;
    }

    public void setHangDisLeft(float hangDisLeft) {
        this.hangDisLeft = hangDisLeft;
    }

    public void setHangDisRight(float hangDisRight) {
        this.hangDisRight = hangDisRight;
    }

    public void setLastScore(float lastScore) {
        this.lastScore = lastScore;
    }

    public void setMmCode(String mmCode) {
        this.mmCode = mmCode;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThisScore(float thisScore) {
        this.thisScore = thisScore;
    }

    public void setUnderBust(float underBust) {
        this.underBust = underBust;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpright(float upright) {
        this.upright = upright;
    }
}
