/*
 * Carries a FootDataDetails as its data. It is created empty with the instance and can be replaced
 * through setData.
 */
package com.solronor.ctmm.entity.model;

public class FootData extends BaseData{
    private FootDataDetails data = new FootDataDetails();

    public FootDataDetails getData() {
        return data;
    }

    public void setData(FootDataDetails data) {
        this.data = data;
    }
}
