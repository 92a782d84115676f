// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the SDK is not served by Maven Central).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * No WeChat service behind it: every action reports an error unless a test sets the outcome through the static hooks
 * below; it never fakes a success.
 */
public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** Test hook: outcome of the next showUser/share, consumed by it. */
    public enum Result { COMPLETE, CANCEL, ERROR }

    /** Test hook: result of the next action; null means ERROR. */
    public static volatile Result nextResult;
    /** Test hook: user handed over by the next successful showUser (PlatformDb keys: token, userID, nickname, icon, gender, openid, unionid). */
    public static volatile Map<String, ?> nextUser;

    /** What the last share() handed over (its ShareParams and "platform"), for tests to read. */
    public static volatile Map<String, Object> lastShared;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void showUser(String account) {
        Result r = nextResult;
        Map<String, ?> user = nextUser;
        nextResult = null;
        nextUser = null;
        if (r == Result.COMPLETE && user != null) {
            db.putAll(user);
            report(Result.COMPLETE, ACTION_USER_INFOR, new HashMap<String, Object>(user));
        } else {
            report(r == Result.CANCEL ? Result.CANCEL : Result.ERROR, ACTION_USER_INFOR, null);
        }
    }

    public void share(ShareParams params) {
        HashMap<String, Object> shared = new HashMap<>(params.toMap());
        shared.put("platform", getName());
        lastShared = shared;
        Result r = nextResult;
        nextResult = null;
        report(r == null ? Result.ERROR : r, ACTION_SHARE, new HashMap<String, Object>());
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    private void report(Result r, int action, HashMap<String, Object> res) {
        if (listener == null) return;
        if (r == Result.COMPLETE) listener.onComplete(this, action, res);
        else if (r == Result.CANCEL) listener.onCancel(this, action);
        else listener.onError(this, action, new Throwable(getName() + " is not available (ShareSDK stand-in)"));
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) { params.put("shareType", shareType); }
        public void setTitle(String title) { params.put("title", title); }
        public void setText(String text) { params.put("text", text); }
        public void setUrl(String url) { params.put("url", url); }
        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
        public void setSite(String site) { params.put("site", site); }
        public HashMap<String, Object> toMap() { return params; }
    }
}
