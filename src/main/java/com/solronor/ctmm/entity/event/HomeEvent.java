/*
 * An event with a type, a value, a level and a UserBean, filled in by with-methods that each
 * return this so they can chain.
 */
package com.solronor.ctmm.entity.event;

import com.solronor.ctmm.entity.model.UserBean;

public class HomeEvent {
    private String type;
    private String value;
    private String level;
    private UserBean userBean;

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public String getValue() {
        return value;
    }

    public HomeEvent withLevel(String level) {
        this.level = level;
        return this;
    }

    /**
     * This sets only userBean; it shares the withType name with the String overloads, but type is
     * left unchanged.
     */
    public HomeEvent withType(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    public HomeEvent withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * This sets type and value together, while the one-argument overload leaves value as it was,
     * which is null on a new instance.
     */
    public HomeEvent withType(String type, String value) {
        this.type = type;
        this.value = value;
        return this;
    }
}
