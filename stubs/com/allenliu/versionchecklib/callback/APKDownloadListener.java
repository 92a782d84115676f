// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.callback.APKDownloadListener (the library is not served by Maven Central).
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
