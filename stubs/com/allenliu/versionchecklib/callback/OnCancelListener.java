// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.callback.OnCancelListener (not served).
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
