package com.solronor.ctmm.utils;

import com.bumptech.glide.load.model.GlideUrl;

public class SignedGlideUrl extends GlideUrl {

    private String url;

    public SignedGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        String cacheKey = url;
        if (url.contains("?Expires=")) {
            int urlLen = url.indexOf("?Expires=");
            cacheKey = url.substring(0, urlLen);

        }
        return cacheKey;
    }

}
