/*
 * Wraps a SpecBean payload that starts null and can be replaced through setData.
 */
package com.solronor.ctmm.entity.model;

public class SpecListData extends BaseData {

    private SpecBean data;

    public SpecBean getData() {
        return data;
    }

    public void setData(SpecBean data) {
        this.data = data;
    }

}
