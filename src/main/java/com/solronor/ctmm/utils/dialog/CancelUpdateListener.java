/*
 * Single shared cancel listener for the versionchecklib update flow; when the library reports a
 * cancellation it calls VersionChecker.showCancelToast to show the cancelled-update message.
 */
package com.solronor.ctmm.utils.dialog;

import com.allenliu.versionchecklib.callback.OnCancelListener;

final class CancelUpdateListener implements OnCancelListener {

    private static final CancelUpdateListener INSTANCE = new CancelUpdateListener();

    private CancelUpdateListener() {
    }

    public static OnCancelListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCancel() {
        VersionChecker.showCancelToast();
    }
}
