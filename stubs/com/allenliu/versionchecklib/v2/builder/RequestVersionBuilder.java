// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder (not served): GET of the version URL.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/**
 * Only URL and listener; the library's builder also sets method, params and headers.
 */
public class RequestVersionBuilder {
    private String requestUrl;
    private RequestVersionListener requestVersionListener;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        requestVersionListener = listener;
        return new DownloadBuilder(this, null);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public RequestVersionListener getRequestVersionListener() {
        return requestVersionListener;
    }
}
