package com.solronor.ctmm;

import com.facebook.soloader.SoLoader;
import com.solronor.ctmm.application.MyApplication;

/**
 * The app's own application class as the Robolectric host starts it: the JVM host has no native
 * libraries, so Fresco's native loader runs in its test mode (robolectric.properties names this class).
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
