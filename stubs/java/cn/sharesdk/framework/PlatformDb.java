// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: a plain stand-in of the service with the
// members this app calls (no network; authorizing gives a stand-in account, sharing completes).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The authorized account of one platform: user id, name, icon, gender, token and extra values. */
public class PlatformDb {
    private final String platformName;
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    /** "m", "f" or null. */
    public String getUserGender() {
        return values.get("gender");
    }

    public String getToken() {
        return values.get("token");
    }

    boolean isValid() {
        return values.get("token") != null;
    }

    void removeAccount() {
        values.clear();
    }
}
