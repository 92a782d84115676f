// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.builder.UIData (not served): what the version dialog shows.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private static final String TITLE = "title", CONTENT = "content", DOWNLOAD_URL = "download_url";
    private final Bundle versionBundle = new Bundle();

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public String getDownloadUrl() {
        return versionBundle.getString(DOWNLOAD_URL);
    }

    public UIData setDownloadUrl(String downloadUrl) {
        versionBundle.putString(DOWNLOAD_URL, downloadUrl);
        return this;
    }

    public UIData setTitle(String title) {
        versionBundle.putString(TITLE, title);
        return this;
    }

    public UIData setContent(String content) {
        versionBundle.putString(CONTENT, content);
        return this;
    }

    public String getTitle() {
        return versionBundle.getString(TITLE);
    }

    public String getContent() {
        return versionBundle.getString(CONTENT);
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
