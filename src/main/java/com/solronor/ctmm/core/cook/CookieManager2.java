/*
 * Stores each OkHttp cookie in a private SharedPreferences file as Base64 text of a serialized
 * SerializableCookie, keyed by domain, path and name. loadCookies decodes every stored entry on
 * each call and returns those matching the URL. In the same pass it deletes entries that are
 * expired or cannot be decoded. saveCookies writes new values and deletes keys whose incoming
 * cookie has already expired. All writes use apply, so they reach disk asynchronously.
 */
package com.solronor.ctmm.core.cook;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 描述：持久化Cookie，按 域名|名称 保存到 SharedPreferences，过期的Cookie不再发送并被删除
 */
public class CookieManager2 implements CookieStore {
    private final SharedPreferences prefs;

    public CookieManager2(Context context) {
        prefs = context.getSharedPreferences("cookie_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // One editor collects all removals and applies them once after the loop.
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Assumes every value in the file is a String written by saveCookies.
            Cookie cookie = decode((String) entry.getValue());
            // expiresAt is in epoch milliseconds, so it compares directly with the current time.
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // Example key: example.com|/|sid. A later cookie with the same domain, path and name
            // replaces the stored value.
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // A server deletes a cookie by sending it already expired, so the stored key is
            // removed.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, encode(cookie));
            }
        }
        editor.apply();
    }

    /**
     * 退出登录时清除全部Cookie
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableCookie(cookie));
        } catch (IOException e) {
            // A null result makes the following putString act as a removal of the key.
            return null;
        }
        // NO_WRAP keeps the value on one line, and decode uses the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static Cookie decode(String text) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
