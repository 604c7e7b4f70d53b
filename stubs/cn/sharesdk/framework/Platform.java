/*
 * Stand-in for cn.sharesdk.framework.Platform (MobTech ShareSDK): one sign-in and share platform.
 * Signing in takes the account the run gives in the System property
 * sharesdk.account.<NAME> = "userId|userName|userIcon"; with none given it fails as a refused
 * authorisation would. Every listener call reaches the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected Platform(Context context) {
        db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /**
     * True while an account of this platform is signed in on the device.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /**
     * Signs in the platform's account and reports its user info (id, name, icon).
     */
    public void showUser(String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (signIn(ACTION_USER_INFOR)) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("userId", db.getUserId());
                    res.put("userName", db.getUserName());
                    res.put("userIcon", db.getUserIcon());
                    if (listener != null) {
                        listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                    }
                }
            }
        });
    }

    /**
     * Shares params to this platform, signing in first when no account is signed in.
     */
    public void share(final ShareParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isValid() || signIn(ACTION_SHARE)) {
                    Log.i("ShareSDK", "share to " + getName() + ": " + params.getTitle() + " | "
                            + params.getText() + " | " + params.getImageUrl() + " | " + params.getUrl());
                    if (listener != null) {
                        listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                    }
                }
            }
        });
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Fills the db from the run's account; without one tells the listener onError.
     */
    private boolean signIn(int action) {
        String account = System.getProperty("sharesdk.account." + getName());
        String[] parts = account == null ? new String[0] : account.split("\\|", -1);
        if (parts.length != 3 || TextUtils.isEmpty(parts[0])) {
            if (listener != null) {
                listener.onError(this, action, new Throwable(getName() + " authorize failed: no account"));
            }
            return false;
        }
        db.put(parts[0], parts[1], parts[2]);
        return true;
    }

    /**
     * What is shared: title, text, image url and link.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
