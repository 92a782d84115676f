/*
 * Holds a longitude, a latitude and an area code as a mutable bean, filled either through the
 * three-argument constructor or through the no-argument constructor and setters.
 */
package com.solronor.ctmm.entity.model;

public class LocationBean {

    private float lng;

    private float lat;

    private String areaCode;

    public LocationBean() {
    }

    /**
     * Arguments come longitude first, then latitude; both are float, so a swapped pair still
     * compiles.
     */
    public LocationBean(float lng, float lat,String areaCode) {
        this.lng = lng;
        this.lat = lat;
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }
}
