/*
 * Measures storage in megabytes. It reports the free and used space of the file system holding a
 * directory through StatFs, and the total size of a file or directory tree by recursion. Failures
 * and missing files give 0.
 */
package com.torravik.movie.all.util;

import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * 得到文件大小的工具
 */
public class FileSizeUtil {
    final static String TAG = FileSizeUtil.class.getSimpleName();

    /**
     * 获取目录所在存储的可用空间（MB）
     *
     * @param dir
     * @return
     */
    public static double getAvailableSize(File dir) {
        double dirSize = 0;
        try {
            StatFs fs = new StatFs(dir.getPath());
            long blkSize = fs.getBlockSize();
            // The multiply and divides run in long arithmetic, so the result is cut to whole
            // megabytes before it becomes a double: 4096-byte blocks times 1000 available blocks
            // is 4,096,000 bytes, which gives 3, not 3.9.
            dirSize = blkSize * fs.getAvailableBlocks() / 1024 / 1024;
        } catch (Exception e) {
            Log.e("", e.toString(), e);
        }
        return dirSize;
    }

    public static double getUsedSize(File dir) {
        double dirSize = 0;
        try {
            StatFs fs = new StatFs(dir.getPath());
            long blkSize = fs.getBlockSize();
            // Used space is total blocks minus available blocks, also cut to whole megabytes by
            // long division.
            dirSize = (blkSize * (fs.getBlockCount() - fs.getAvailableBlocks())) / 1024 / 1024;
        } catch (Exception e) {
            Log.e("", e.toString(), e);
        }
        return dirSize;
    }

    //递归求取目录文件大小（MB）
    public static double getFileSize(File file) {
        double size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                // listFiles returns null when a directory cannot be read, and that directory then
                // counts as 0; single files use floating division, so fractions of a megabyte are
                // kept.
                File flist[] = file.listFiles();
                if (null == flist)
                    return size;
                for (File lFile : flist) {
                    size += getFileSize(lFile);
                }
            } else {
                size = file.length() / 1024.0 / 1024.0;
            }
        }
        return size;
    }

}
