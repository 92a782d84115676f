package com.solronor.ctmm.utils;

import com.solronor.ctmm.application.MyApplication;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;

public class HttpCache {
    private static ClearableCookieJar cookieJar = new PersistentCookieJar(
            new SetCookieCache(),
            new SharedPrefsCookiePersistor(MyApplication.getAppContext()));
    private static File cacheDir = MyApplication.getAppContext().getCacheDir();

    public static File getCacheDir2() {
        return cacheDir;
    }

}
