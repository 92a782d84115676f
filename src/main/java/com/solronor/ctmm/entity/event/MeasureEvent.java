/*
 * Carries one measuring page update through a fluent builder. Each withType or withTypeData
 * overload sets only its own fields and returns the same object, so a receiver must read the field
 * its sender filled; the others stay null or 0.
 */
package com.solronor.ctmm.entity.event;

import com.solronor.ctmm.entity.model.UserBean;

/**
 * 测量页事件：测量值、设备连接状态与电量、新增子账号、单项测量结果
 */
public class MeasureEvent {
    private String type;
    private String data;
    private String measureSuccess;
    private String connect;
    private int battery;
    private UserBean userBean;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getMeasureSuccess() {
        return measureSuccess;
    }

    /**
     * "1" 设备已连接，"2" 设备断开
     */
    public String isConnect() {
        // Returns the raw status string, not a boolean, and it is null when the event was built
        // without the connection overload.
        return connect;
    }

    public int getBattery() {
        return battery;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public MeasureEvent withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 测量值，如 ("success", "12.5")
     */
    public MeasureEvent withTypeData(String type, String data) {
        this.type = type;
        this.data = data;
        return this;
    }

    /**
     * 设备连接状态与电量
     */
    public MeasureEvent withTypeData(String connect, int battery) {
        this.connect = connect;
        this.battery = battery;
        return this;
    }

    /**
     * 新增的子账号
     */
    public MeasureEvent withTypeData(UserBean userBean) {
        this.userBean = userBean;
        return this;
    }

    /**
     * 单项测量结果，如 "measureSuccess"
     */
    public MeasureEvent withTypeData(String measureSuccess) {
        this.measureSuccess = measureSuccess;
        return this;
    }
}
