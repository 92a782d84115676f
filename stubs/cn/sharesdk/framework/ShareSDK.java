// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the SDK is not served by Maven Central).
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }

    /**
     * Ignores the flag; ShareSDK itself uses it to clear cookies when authorizing.
     */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
