/*
 * Adapter that gives versionchecklib its "new version" dialog: each getCustomVersionDialog call
 * passes the context and UIData to the VersionChecker given at creation, whose createUpdateDialog
 * builds the dialog. Each create call returns a new adapter, unlike the shared failure and cancel
 * listeners.
 */
package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

final class DownloadDialogFactory implements CustomVersionDialogListener {

    private final VersionChecker versionChecker;

    private DownloadDialogFactory(VersionChecker versionChecker) {
        this.versionChecker = versionChecker;
    }

    public static CustomVersionDialogListener create(VersionChecker versionChecker) {
        return new DownloadDialogFactory(versionChecker);
    }

    @Override
    public Dialog getCustomVersionDialog(Context context, UIData versionInfo) {
        return versionChecker.createUpdateDialog(context, versionInfo);
    }
}
