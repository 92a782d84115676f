/*
 * Wraps a SaveUserPhoneBean as data, which starts as an empty bean, not null.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：保存绑定信息
 */
public class SaveUserPhoneData extends BaseData {
    private SaveUserPhoneBean data = new SaveUserPhoneBean();

    public SaveUserPhoneBean getData() {
        return data;
    }
}
