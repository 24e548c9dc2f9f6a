// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: a plain stand-in of the service with the
// members this app calls (no network; authorizing gives a stand-in account, sharing completes).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * One social platform. showUser authorizes (when needed) with a stand-in account of this platform
 * and reports the user's data; share reports the share as done. Results go to the
 * PlatformActionListener on the main thread.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** One stand-in user per platform and process, so logging in twice finds the same account. */
    private static final String INSTALL_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    private final String name;
    private final PlatformDb db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /** Whether the platform's own app is there to authorize with; the stand-in client always is. */
    public boolean isClientValid() {
        return true;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Authorizes if needed and reports the user's data (account null = the authorized user). */
    public void showUser(String account) {
        if (!db.isValid()) {
            authorizeStandIn();
        }
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("gender", db.getUserGender());
        handler.post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        });
    }

    public void share(ShareParams params) {
        handler.post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    private void authorizeStandIn() {
        String userId = name.toLowerCase(Locale.ROOT) + "_" + INSTALL_ID;
        db.put("userID", userId);
        db.put("nickname", name + "用户" + INSTALL_ID.substring(0, 4));
        db.put("icon", "");
        db.put("gender", "m");
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.put("unionid", "union_" + userId);
    }

    /** What to share: type, title, text, links and image. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String comment;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
