package com.solronor.ctmm.utils.dialog;

final class CancelUpdateListener implements com.allenliu.versionchecklib.a.e {

    private static final CancelUpdateListener INSTANCE = new CancelUpdateListener();

    private CancelUpdateListener() {
    }

    public static com.allenliu.versionchecklib.a.e getInstance() {
        return INSTANCE;
    }

    @Override
    public void a() {
        VersionChecker.showCancelToast();
    }
}
