/*
 * An event with a type string and a UserBean, each set by a withType overload that returns this
 * for chaining.
 */
package com.solronor.ctmm.entity.event;

import com.solronor.ctmm.entity.model.UserBean;

public class DataEvent {
    private String type;
    private UserBean userBean;

    public String getType() {
        return type;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * This overload sets only userBean and leaves type as it was, which is null on a new instance.
     */
    public DataEvent withType(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    public DataEvent withType(String type) {
        this.type = type;
        return this;
    }
}
