package com.solronor.ctmm;

import com.facebook.soloader.SoLoader;
import com.solronor.ctmm.application.MyApplication;

/**
 * The app's own application class as the Robolectric host starts it: the JVM host has no native
 * libraries, so Fresco's native loader runs in its test mode, and its external storage is mounted
 * (robolectric.properties names this class).
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // the host's external storage is mounted (else files fall back to the machine's own /data)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
