package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;

final class DownloadDialogFactory implements com.allenliu.versionchecklib.v2.b.d {

    private final VersionChecker versionChecker;

    private DownloadDialogFactory(VersionChecker versionChecker) {
        this.versionChecker = versionChecker;
    }

    public static com.allenliu.versionchecklib.v2.b.d create(VersionChecker versionChecker) {
        return new DownloadDialogFactory(versionChecker);
    }

    @Override
    public Dialog a(Context context, com.allenliu.versionchecklib.v2.a.e versionInfo) {
        return versionChecker.createUpdateDialog(context, versionInfo);
    }
}
