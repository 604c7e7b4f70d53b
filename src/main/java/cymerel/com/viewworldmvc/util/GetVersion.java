/*
 * Reads the versionName of the app's own package from the package manager, and returns an empty
 * string if the package is not found.
 */
package cymerel.com.viewworldmvc.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取版本号
 */
public class GetVersion {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
