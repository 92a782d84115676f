/*
 * Stateless singleton that supplies versionchecklib's download-failed dialog by forwarding to
 * VersionChecker.createDownloadFailedDialog. The eagerly built INSTANCE and the private
 * constructor mean every caller of getInstance receives the same object.
 */
package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;

final class DefaultDialogFactory implements CustomDownloadFailedListener {

    private static final DefaultDialogFactory INSTANCE = new DefaultDialogFactory();

    private DefaultDialogFactory() {
    }

    public static CustomDownloadFailedListener getInstance() {
        return INSTANCE;
    }

    @Override
    public Dialog getCustomDownloadFailed(Context context, UIData versionInfo) {
        return VersionChecker.createDownloadFailedDialog(context, versionInfo);
    }
}
