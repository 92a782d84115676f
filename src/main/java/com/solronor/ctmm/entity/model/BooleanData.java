/*
 * Adds a boolean payload to BaseData, false until setData is called.
 */
package com.solronor.ctmm.entity.model;

public class BooleanData extends BaseData {

    private boolean data = false;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
