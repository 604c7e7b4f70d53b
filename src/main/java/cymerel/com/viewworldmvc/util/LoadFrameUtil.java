package cymerel.com.viewworldmvc.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载框工具类: one loading dialog for the whole app.
 */

public class LoadFrameUtil {

    private static ProgressDialog dialog;
    private static Context owner;

    public static void showDialog(Context context, String title, String message) {
        cancelDialog();
        owner = context;
        dialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void cancelDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cancelDialog();
                }
            });
            return;
        }
        if (dialog != null) {
            boolean ownerGone = owner instanceof Activity && ((Activity) owner).isDestroyed();
            if (dialog.isShowing() && !ownerGone) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
