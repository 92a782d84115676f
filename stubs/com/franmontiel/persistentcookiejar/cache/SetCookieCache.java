// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (not served by Maven Central).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.Cookie;

/**
 * A new cookie replaces the one with the same name, domain, path, secure and host-only flags.
 */
public class SetCookieCache implements CookieCache {
    private final LinkedHashMap<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            String key = c.name() + "|" + c.domain() + "|" + c.path() + "|" + c.secure() + "|" + c.hostOnly();
            cookies.remove(key);
            cookies.put(key, c);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
