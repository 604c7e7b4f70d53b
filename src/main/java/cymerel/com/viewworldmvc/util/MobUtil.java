/*
 * Wraps ShareSDK for two jobs: opening the one-key share panel with a title, text, optional image
 * and link, and removing the stored authorization for the Weibo, QQ and WeChat platforms. Both
 * methods initialize the SDK with the context before making any other SDK call.
 */
package cymerel.com.viewworldmvc.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * ShareSDK: 一键分享, 以及退出登录时清除第三方平台的授权
 */
public class MobUtil {

    /**
     * @param platform        不用, 总由用户选择平台
     * @param showContentEdit true 时先显示分享内容的编辑页
     * @param imageUrl        图片链接, 可以为 null
     */
    public static void share(Context context, String platform, boolean showContentEdit, String title, String text,
                             String imageUrl, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // Silent mode skips the editing page, so it is on exactly when showContentEdit is false.
        oks.setSilent(!showContentEdit);
        oks.setTitle(title);
        oks.setText(text);
        if (imageUrl != null) {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(url);
        oks.show(context);
    }

    /**
     * 清除微博, QQ, 微信的授权, 下次第三方登录时重新授权
     */
    public static void destoryShare(Context context) {
        ShareSDK.initSDK(context);
        String[] names = {SinaWeibo.NAME, QQ.NAME, Wechat.NAME};
        for (String name : names) {
            Platform platform = ShareSDK.getPlatform(name);
            // Only platforms that currently hold a valid authorization have their account removed.
            if (platform.isValid()) {
                platform.removeAccount(true);
            }
        }
    }
}
