/*
 * Wraps an OkHttp Cookie so it can be written with Java serialization. writeObject writes the
 * cookie's fields in a fixed order, and readObject reads them back in that order to build a
 * decoded cookie; getCookie returns the decoded cookie when present, else the wrapped one.
 */
package com.solronor.ctmm.core.cook;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;
    /**
     * Both fields are transient because writeObject and readObject handle the data; after
     * deserialization wrappedCookie is null and decodedCookie holds the cookie.
     */
    private transient final Cookie wrappedCookie;
    private transient Cookie decodedCookie;
    public SerializableCookie(Cookie wrappedCookie) {
        this.wrappedCookie = wrappedCookie;
    }
    /**
     * 反序列化的实现。
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must mirror writeObject exactly: name, value, expiry, domain, path, then the
        // secure, httpOnly, hostOnly and persistent flags; changing one side alone corrupts stored
        // cookies.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .path(path);
        // Expiry is applied only to persistent cookies, so a session cookie is restored as a
        // session cookie.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // hostOnlyDomain restores a cookie that matches only its exact host, whereas domain also
        // matches subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        decodedCookie = builder.build();//反序列化
    }
    /**
     * 将 Cookie 的各字段写入流。
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(wrappedCookie.name());
        out.writeObject(wrappedCookie.value());
        out.writeLong(wrappedCookie.expiresAt());
        out.writeObject(wrappedCookie.domain());
        out.writeObject(wrappedCookie.path());
        out.writeBoolean(wrappedCookie.secure());
        out.writeBoolean(wrappedCookie.httpOnly());
        out.writeBoolean(wrappedCookie.hostOnly());
        out.writeBoolean(wrappedCookie.persistent());
    }
    /**
     * 获取此instance中包装的{@link Cookie} 。
     *
     * @return 需要转换的Cookie
     */
    public Cookie getCookie() {
        // A newly constructed instance has no decoded cookie and returns the wrapped one; a
        // deserialized instance returns the rebuilt cookie.
        Cookie bestCookie = wrappedCookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }
}
