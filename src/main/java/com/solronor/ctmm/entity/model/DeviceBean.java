/*
 * Describes a device by code and remarks, with an optional bind flag and a MAC address. The MAC is
 * set only through setMac.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class DeviceBean implements Serializable{

    private String deviceCode;
    private String remarks;
    private String isBindDevice;
    private String mac;

    public DeviceBean() {
    }

    public DeviceBean(String deviceCode, String remarks) {
        this.deviceCode = deviceCode;
        this.remarks = remarks;
    }

    public DeviceBean(String deviceCode, String remarks, String isBindDevice) {
        this.deviceCode = deviceCode;
        this.remarks = remarks;
        this.isBindDevice = isBindDevice;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    /**
     * The accessor pair is named IsBandDevice while the field is isBindDevice. Property-based
     * mapping sees "isBandDevice" and field-based mapping sees "isBindDevice" for the same value.
     */
    public String getIsBandDevice() {
        return isBindDevice;
    }

    public String getMac() {
        return mac;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setIsBandDevice(String isBandDevice) {
        this.isBindDevice = isBandDevice;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
