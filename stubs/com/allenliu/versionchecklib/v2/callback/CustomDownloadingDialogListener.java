// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener (not served).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * An optional view with id versionchecklib_loading_dialog_cancel cancels the download.
 */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
