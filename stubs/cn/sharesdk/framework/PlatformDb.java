// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the SDK is not served by Maven Central): the signed-in user's values.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    /** "m", "f" or null, as the SDK stores it. */
    public String getUserGender() {
        return get("gender");
    }

    public String exportData() {
        return new JSONObject(values).toString();
    }

    void removeAccount() {
        values.clear();
    }

    void putAll(Map<String, ?> user) {
        for (Map.Entry<String, ?> e : user.entrySet()) {
            values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
    }
}
