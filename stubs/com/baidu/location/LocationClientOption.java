// Stand-in for Baidu location SDK's com.baidu.location.LocationClientOption (not served): keeps the settings the app makes.
package com.baidu.location;

/**
 * Settings are only stored: this stub's LocationClient reads none of them, unlike the real SDK,
 * where they shape the reported fixes.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan, wifiCacheTimeOut;
    boolean isNeedAddress, openGps, locationNotify, ignoreKillProcess = true, ignoreCacheException = true, enableSimulateGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setWifiCacheTimeOut(int ms) { wifiCacheTimeOut = ms; }
    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
}
