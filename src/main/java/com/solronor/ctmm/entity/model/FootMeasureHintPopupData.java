/*
 * Carries one FootMeasureHintPopupBean, created with the instance and exposed only through a
 * getter.
 */
package com.solronor.ctmm.entity.model;

public class FootMeasureHintPopupData extends BaseData{
    private FootMeasureHintPopupBean data = new FootMeasureHintPopupBean();

    public FootMeasureHintPopupBean getData() {
        return data;
    }
}
