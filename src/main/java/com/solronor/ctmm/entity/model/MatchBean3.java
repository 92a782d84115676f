/*
 * Carries item attributes such as upper, inner, insole and sole materials, season, scene and
 * colour as text, with an age range held as two ints. Values pass through plain getters and
 * setters unchanged, and nothing here checks them. It implements Serializable but, unlike
 * MatchBean and MatchBean2, holds no photo, size-fit or link data.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class MatchBean3 implements Serializable {

    private String applicablePeople;
    private String applicableScene;
    private String applicableSeason;
    private String colour;
    private String elastic;
    private String innerMaterial;
    private String insolesMaterial;
    /**
     * maxAge and minAge are primitive ints, so an unset age reads as 0 rather than null and cannot
     * be told apart from an explicit 0; for example, a bean with only minAge set to 3 reports a
     * range of 3 to 0.
     */
    private int maxAge;
    private int minAge;
    private String permeability;
    private String soleMaterial;
    /**
     * soleThickness is text, as in MatchBean, so any unit travels inside the string itself.
     */
    private String soleThickness;
    private String style;
    private String upperMaterial;

    public String getApplicablePeople() {
        return applicablePeople;
    }

    public String getApplicableScene() {
        return applicableScene;
    }

    public String getApplicableSeason() {
        return applicableSeason;
    }

    public String getColour() {
        return colour;
    }

    public String getElastic() {
        return elastic;
    }

    public String getInnerMaterial() {
        return innerMaterial;
    }

    public String getInsolesMaterial() {
        return insolesMaterial;
    }

    /**
     * Returns 0 when no maximum age was ever set.
     */
    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public String getPermeability() {
        return permeability;
    }

    public String getSoleMaterial() {
        return soleMaterial;
    }

    public String getSoleThickness() {
        return soleThickness;
    }

    public String getStyle() {
        return style;
    }

    public String getUpperMaterial() {
        return upperMaterial;
    }

    public void setApplicablePeople(String applicablePeople) {
        this.applicablePeople = applicablePeople;
    }

    public void setApplicableScene(String applicableScene) {
        this.applicableScene = applicableScene;
    }

    public void setApplicableSeason(String applicableSeason) {
        this.applicableSeason = applicableSeason;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setElastic(String elastic) {
        this.elastic = elastic;
    }

    public void setInnerMaterial(String innerMaterial) {
        this.innerMaterial = innerMaterial;
    }

    public void setInsolesMaterial(String insolesMaterial) {
        this.insolesMaterial = insolesMaterial;
    }

    /**
     * Nothing here requires minAge to be at most maxAge, so callers that filter by this range must
     * check the order themselves.
     */
    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setPermeability(String permeability) {
        this.permeability = permeability;
    }

    public void setSoleMaterial(String soleMaterial) {
        this.soleMaterial = soleMaterial;
    }

    public void setSoleThickness(String soleThickness) {
        this.soleThickness = soleThickness;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUpperMaterial(String upperMaterial) {
        this.upperMaterial = upperMaterial;
    }
}
