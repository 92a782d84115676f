/*
 * An event with a type plus an optional subaccount code, user code and index, all strings set
 * through methods that return this for chaining.
 */
package com.solronor.ctmm.entity.event;

public class MainEvent {

    private String type;
    private String subaccountCode;
    private String userCode;
    private String currentIndex;

    public String getCurrentIndex() {
        return currentIndex;
    }

    public String getSubaccountCode() {
        return subaccountCode;
    }

    public String getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public MainEvent withIndex(String currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public MainEvent withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * This sets type and userCode but leaves subaccountCode untouched, so an instance reused after
     * the three-argument call keeps the earlier subaccount code.
     */
    public MainEvent withType(String type, String userCode) {
        this.type = type;
        this.userCode = userCode;
        return this;
    }

    /**
     * This sets all three fields at once; passing null for subaccountCode clears any earlier
     * value.
     */
    public MainEvent withType(String type, String subaccountCode, String userCode) {
        this.type = type;
        this.subaccountCode = subaccountCode;
        this.userCode = userCode;
        return this;
    }
}
