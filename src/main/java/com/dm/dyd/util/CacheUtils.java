/*
 * Measures and empties the app's cache: the internal cache directory always, the external one only
 * while external storage is mounted. A size is the summed length of all files found by walking
 * each directory recursively, then formatted as KB, MB or GB; clearing walks the same directories
 * and deletes their contents while leaving the top directories in place. A single shared instance
 * comes from getIntense().
 */
package com.dm.dyd.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算和清除: the app's internal cache dir and, when mounted, its external one.
 */
public class CacheUtils {
    private static CacheUtils intense;

    public static CacheUtils getIntense() {
        if (intense == null) {
            intense = new CacheUtils();
        }
        return intense;
    }

    public String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的所有文件,目录本身保留
    private static void deleteDir(File dir) {
        // A null dir, or one that listFiles cannot read, returns with nothing deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that still holds
            // files.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    //格式化单位, 空缓存为"0.0KB"
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // Below 1 MB the value stays in KB, rounded half up to one place: 1536 bytes give "1.5KB",
        // and 1048575 bytes give 1023.999 KB, shown as "1024.0KB".
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
