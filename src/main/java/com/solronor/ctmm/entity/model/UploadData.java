/*
 * Wraps an UploadBean payload that stays null until setData is called.
 */
package com.solronor.ctmm.entity.model;

public class UploadData extends BaseData {
    private UploadBean data;

    public UploadBean getData() {
        return data;
    }

    public void setData(UploadBean data) {
        this.data = data;
    }
}
