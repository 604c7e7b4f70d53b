/*
 * Stand-in for cn.sharesdk.framework.PlatformDb (MobTech ShareSDK): the signed-in account of one
 * platform (user id, name, icon), kept on the device until removeAccount.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Only id, name and icon are kept; the real PlatformDb also holds the access token and its expiry.
 */
public class PlatformDb {

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_ICON = "userIcon";

    private final SharedPreferences sp;

    PlatformDb(Context context, String platformName) {
        sp = context.getSharedPreferences("ShareSDK_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return sp.getString(KEY_USER_ID, null);
    }

    public String getUserName() {
        return sp.getString(KEY_USER_NAME, null);
    }

    public String getUserIcon() {
        return sp.getString(KEY_USER_ICON, null);
    }

    void put(String userId, String userName, String userIcon) {
        sp.edit().putString(KEY_USER_ID, userId).putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_ICON, userIcon).commit();
    }

    void removeAccount() {
        sp.edit().clear().commit();
    }
}
