/*
 * Two small static checks: a null-safe emptiness test for any collection, and whether the device's
 * GPS location provider is switched on.
 */
package com.solronor.ctmm.utils;

import android.content.Context;
import android.location.LocationManager;

import java.util.Collection;

public class CommonUtils {

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * GPS 定位是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null, and then GPS is reported as off instead of throwing.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
