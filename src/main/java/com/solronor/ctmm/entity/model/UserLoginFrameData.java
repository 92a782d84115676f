/*
 * Wraps one eagerly created UserLoginFrameBean as data; there is no setter.
 */
package com.solronor.ctmm.entity.model;

public class UserLoginFrameData extends BaseData {

    private UserLoginFrameBean data = new UserLoginFrameBean();

    public UserLoginFrameBean getData() {
        return data;
    }

}
