/*
 * Keeps one loading dialog in a static field: showDialog dismisses any earlier one first, and
 * cancelDialog dismisses it and clears the field.
 */
package cymerel.com.viewworldmvc.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框工具类: one loading dialog for the whole app.
 */

public class LoadFrameUtil {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String title, String message) {
        cancelDialog();
        // Indeterminate and not cancelable, so it stays until cancelDialog runs.
        dialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void cancelDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
