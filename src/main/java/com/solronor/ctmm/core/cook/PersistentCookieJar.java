/*
 * OkHttp cookie jar that passes loading and saving to a CookieStore, and also stores the first
 * cookie of each response as name=value under the access_token preference.
 */
package com.solronor.ctmm.core.cook;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.utils.PreferenceUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private CookieStore cookieStore;
    public PersistentCookieJar(CookieStore cookieStore) {
        // Rejecting null here lets both callbacks use cookieStore without checks.
        if (cookieStore == null) throw new IllegalArgumentException("cookieStore can not be null.");
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Only the first cookie is kept as the token, e.g. cookie SID with value abc gives
        // "SID=abc"; each later response with cookies overwrites it.
        if (cookies.size()>0){
            Cookie ok = cookies.get(0);
            PreferenceUtils.putPref(MyApplication.getAppContext(), "access_token",ok.name()+"="+ok.value());
        }
        cookieStore.saveCookies(url,cookies);
    }
}
