/*
 * Wraps one UserCenterBean as data next to the BaseData fields. It starts non-null, but setData
 * accepts null.
 */
package com.solronor.ctmm.entity.model;

public class UserCenterData extends BaseData{
    private UserCenterBean data = new UserCenterBean();

    public UserCenterBean getData() {
        return data;
    }

    public void setData(UserCenterBean data) {
        this.data = data;
    }
}
