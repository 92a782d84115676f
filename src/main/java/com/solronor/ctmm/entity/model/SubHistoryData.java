/*
 * Wraps a SubHistoryBean payload that starts as an empty instance, so getData is non-null.
 */
package com.solronor.ctmm.entity.model;

public class SubHistoryData extends BaseData {
    private SubHistoryBean data = new SubHistoryBean();

    public SubHistoryBean getData() {
        return data;
    }
}
