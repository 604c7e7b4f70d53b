/*
 * Measures and empties the app's cache folders: the internal one every time, and the external one
 * only while external storage is mounted. getTotalCacheSize adds up file lengths through the
 * recursive getFolderSize and turns the byte count into text with getFormatSize. clearAllCache
 * walks the same folders with deleteDirContent, which removes their contents but leaves the cache
 * folders themselves in place.
 */
package cymerel.com.viewworldmvc.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理: the app's internal cache folder and, with storage mounted, its external cache folder.
 * SharedPreferences (login, collections, settings) are not cache and stay.
 */
public class CleanSPUtil {

    /**
     * 缓存大小, e.g. "0K", "12.50KB", "1.23MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static void deleteDirContent(File dir) {
        // A null folder, or one that listFiles cannot read, yields null here and is treated as
        // empty.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subfolder is emptied first because File.delete only removes a directory that
                // is already empty.
                deleteDirContent(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File dir) throws Exception {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size += getFolderSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Units step by 1024 with two decimals rounded half up, and anything under 1024 bytes is
        // "0K"; for example 1,290,000 bytes is 1259.77 KB and then 1.23 MB, giving "1.23MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
