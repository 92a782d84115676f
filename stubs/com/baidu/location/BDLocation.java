// Stand-in for Baidu location SDK's com.baidu.location.BDLocation (not served): a plain value holder.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeNone;
    private double latitude, longitude;
    /**
     * No setter fills these four, so they stay null even when an address is requested, unlike the
     * real SDK.
     */
    private String addrStr, city, district, adCode;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAddrStr() { return addrStr; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
}
