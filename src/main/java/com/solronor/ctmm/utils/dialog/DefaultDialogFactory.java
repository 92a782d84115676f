package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;

final class DefaultDialogFactory implements com.allenliu.versionchecklib.v2.b.a {

    private static final DefaultDialogFactory INSTANCE = new DefaultDialogFactory();

    private DefaultDialogFactory() {
    }

    public static com.allenliu.versionchecklib.v2.b.a getInstance() {
        return INSTANCE;
    }

    @Override
    public Dialog a(Context context, com.allenliu.versionchecklib.v2.a.e versionInfo) {
        return VersionChecker.createDownloadFailedDialog(context, versionInfo);
    }
}
