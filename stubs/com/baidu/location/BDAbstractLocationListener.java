// Stand-in for Baidu location SDK's com.baidu.location.BDAbstractLocationListener (the SDK is not served by Maven Central).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
