/*
 * Carries one IntegralBean, created with the instance, and offers no setter for it.
 */
package com.solronor.ctmm.entity.model;

public class IntegralData extends BaseData {
    private IntegralBean data = new IntegralBean();

    public IntegralBean getData() {
        return data;
    }
}
