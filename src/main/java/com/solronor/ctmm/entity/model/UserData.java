/*
 * Wraps one eagerly created UserBean as data; there is no setter.
 */
package com.solronor.ctmm.entity.model;

public class UserData extends BaseData {

    private UserBean data = new UserBean();

    public UserBean getData() {
        return data;
    }

}
