/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (MobTech ShareSDK, sign-in and share service):
 * remembers the application it was set up in and hands out its platforms by name. No app key is
 * checked.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static void initSDK(Context context, String appKey) {
        initSDK(context);
    }

    /**
     * The platform called name (SinaWeibo.NAME, QQ.NAME or Wechat.NAME), null for any other name.
     */
    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(context);
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        }
        return null;
    }
}
