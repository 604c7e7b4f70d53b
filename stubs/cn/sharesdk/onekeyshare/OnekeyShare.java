/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (MobTech ShareSDK one-key share UI): show()
 * lets the user pick a platform, shows the text in an edit dialog unless silent, then shares
 * through Platform.share and toasts the result, as the real one does without a callback.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    /**
     * Only these three platforms are offered, whereas the real OnekeyShare lists every platform
     * the app has set up; PLATFORM_LABELS must stay in the same order, since the picked index
     * selects from both arrays.
     */
    private static final String[] PLATFORM_NAMES = {SinaWeibo.NAME, QQ.NAME, Wechat.NAME};
    private static final String[] PLATFORM_LABELS = {"新浪微博", "QQ", "微信好友"};

    private boolean silent;
    private final Platform.ShareParams params = new Platform.ShareParams();

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void show(final Context context) {
        ShareSDK.initSDK(context);
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, PLATFORM_NAMES[which]);
                    }
                })
                .show();
    }

    private void share(Context context, String name) {
        final Platform plt = ShareSDK.getPlatform(name);
        final PlatformActionListener listener = new ToastCallback(context);
        plt.setPlatformActionListener(listener);
        if (silent) {
            plt.share(params);
            return;
        }
        //编辑分享内容
        final EditText etText = new EditText(context);
        etText.setText(params.getText());
        new AlertDialog.Builder(context)
                .setTitle(params.getTitle())
                .setView(etText)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        params.setText(etText.getText().toString());
                        plt.share(params);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(plt, Platform.ACTION_SHARE);
                    }
                })
                .show();
    }

    private static class ToastCallback implements PlatformActionListener {
        private final Context context;

        ToastCallback(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    }
}
