// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.ClearableCookieJar (the library is not served by Maven Central).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
