// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.core.VersionFileProvider (not served): the
// FileProvider the library declares for handing the downloaded APK to the installer.
package com.allenliu.versionchecklib.core;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
