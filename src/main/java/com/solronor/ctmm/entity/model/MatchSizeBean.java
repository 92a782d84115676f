/*
 * Holds four text values, level, mes, size and val, through plain getters and setters; it
 * implements Serializable and does no parsing, so each value comes back exactly as stored and is
 * null until set.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class MatchSizeBean implements Serializable {

    private String level;
    private String mes;
    private String size;
    private String val;

    public String getLevel() {
        return level;
    }

    public String getMes() {
        return mes;
    }

    public String getSize() {
        return size;
    }

    public String getVal() {
        return val;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
