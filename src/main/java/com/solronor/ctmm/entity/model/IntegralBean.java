/*
 * Holds the reward amount as a String, read through getIntegral only.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：摇一摇获得的魔豆
 */
public class IntegralBean {

    private String integral;

    public String getIntegral() {
        return integral;
    }
}
