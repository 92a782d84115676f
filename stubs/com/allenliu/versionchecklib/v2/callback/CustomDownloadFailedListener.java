// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener (not served).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Optional views with ids versionchecklib_failed_dialog_retry / versionchecklib_failed_dialog_cancel.
 */
public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
