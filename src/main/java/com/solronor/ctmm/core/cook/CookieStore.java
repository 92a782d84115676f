/*
 * Storage contract a cookie jar uses to load and save cookies by URL.
 */
package com.solronor.ctmm.core.cook;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    List<Cookie> loadCookies(HttpUrl url);//加载Cook
    void saveCookies(HttpUrl url, List<Cookie> cookies);//保存Cook
}
