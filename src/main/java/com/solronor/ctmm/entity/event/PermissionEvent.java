/*
 * An event that reports a permission result through two booleans: whether everything was granted,
 * and whether to open the system settings page.
 */
package com.solronor.ctmm.entity.event;

public class PermissionEvent {

    /**
     * 是否通过所有权限
     */
    private boolean granted;

    /**
     * 是否要跳转系统权限设置页
     */
    private boolean toSystemAuthorization;

    /**
     * Both flags stay at false here.
     */
    public PermissionEvent(){

    }

    /**
     * This sets only toSystemAuthorization; granted stays false until setGranted is called, so set
     * it before posting if it applies.
     */
    public PermissionEvent(boolean toSystemAuthorization) {
        this.toSystemAuthorization = toSystemAuthorization;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isToSystemAuthorization() {
        return toSystemAuthorization;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setToSystemAuthorization(boolean toSystemAuthorization) {
        this.toSystemAuthorization = toSystemAuthorization;
    }
}
