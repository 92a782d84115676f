// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener (not served).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * The dialog needs a view with id versionchecklib_version_dialog_commit; versionchecklib_version_dialog_cancel is optional.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
