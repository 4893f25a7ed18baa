/*
 * Finds mounted storage volumes from three sources: the primary external storage path, the second
 * path reported by StorageManager, and suitable entries in /proc/mounts. It keeps those that exist
 * as directories with a non-zero block count. The result is a map keyed by the order of discovery,
 * which isMultiStorage and the download path helpers read. Each call scans again from scratch.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.YOUApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * 访问存储设备的工具类
 */
public final class StorageUtil {

    /**
     * Captured once at class load; it is the first candidate and is also used to skip the primary
     * volume when it appears in /proc/mounts.
     */
    private static final String externalPath = Environment.getExternalStorageDirectory().getPath();

    /**
     * 判断是否有多个存储设备
     *
     * @return true有多个存储设备， false只有内置SD卡
     */
    public static boolean isMultiStorage() {
        return getStorageVolumes().size() > 1;
    }

    /**
     * 获取存储设备的目录列表
     *
     * @return 存储设备目录列表
     */
    public static Map<String, File> getStorageVolumes() {
        Map<String, File> mounts = new HashMap<>(10);
        List<String> deviceMounts = new ArrayList<>(10);
        deviceMounts.add(externalPath);
        String secondPath = getSecondaryStoragePath2();
        if (!TextUtils.isEmpty(secondPath)) {
            deviceMounts.add(secondPath);
        }
        try {
            File mountFile = new File("/proc/mounts");
            if (mountFile.exists()) {
                Scanner scanner = new Scanner(mountFile);
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    // A line qualifies when its device is a vold block device or fuse, it mentions
                    // vfat or /mnt, and it mentions neither secure nor asec; the second
                    // space-separated field is the mount point.
                    if (!line.contains("secure") && !line.contains("asec") &&
                            (line.startsWith("/dev/block/vold/") || line.startsWith("/dev/fuse")) &&
                            (line.contains("vfat") || line.contains("/mnt"))) {
                        String[] tokens = line.split(" ");
                        String mount = tokens[1];
                        // Known system, emulated and obb mounts and tmpfs are skipped, as are
                        // mount points already in the candidate list, so each path is kept once.
                        if (mount.equals(externalPath) ||
                                mount.equals("/mnt/shell/emulated") ||
                                line.contains("/mnt/secure") ||
                                line.contains("/mnt/asec") ||
                                line.contains("/mnt/obb") ||
                                line.contains("/dev/mapper") ||
                                line.contains("/storage/emulated/0/Android/obb") ||
                                line.contains("/storage/emulated/legacy") ||
                                line.contains("/storage/emulated/legacy/Android/obb") ||
                                line.contains("tmpfs")) {
                            continue;
                        } else if (deviceMounts.contains(mount)) {
                            continue;
                        } else {
                            deviceMounts.add(mount);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A scan failure is printed and ignored, and the candidates gathered so far are still
            // checked.
            e.printStackTrace();
        }

        for (String mountPath : deviceMounts) {
            File mountDir = new File(mountPath);
            if (mountDir.exists() && mountDir.isDirectory()) {
                StatFs statFs = new StatFs(mountPath);
                if (statFs.getBlockCount() > 0) {
                    // Keys follow the order of insertion: the first kept volume is sdCard, the
                    // second externalSdCard, and later ones sdCard_2, sdCard_3 and so on, since
                    // the suffix is the map size at that moment.
                    String key = "sdCard_" + mounts.size();
                    if (mounts.size() == 0) {
                        key = "sdCard";
                    } else if (mounts.size() == 1) {
                        key = "externalSdCard";
                    }
                    mounts.put(key, mountDir);
                }
            }
        }
        deviceMounts.clear();
        // With nothing kept, the primary external directory is put under sdCard, so the returned
        // map is never empty and always has an sdCard entry.
        if (mounts.isEmpty()) {
            mounts.put("sdCard", Environment.getExternalStorageDirectory());
        }
        return mounts;
    }


    /**
     * 方法二，得到第二个存储设备的路径
     *
     * @return
     */
    private static String getSecondaryStoragePath2() {
        String secondaryPath = null;
        try {
            StorageManager storageManager = (StorageManager) YOUApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.STORAGE_SERVICE);
            // Calls StorageManager's getVolumePaths through reflection and takes its second entry;
            // the result stays null when there are fewer than two entries or the call fails.
            String[] volumes = (String[]) StorageManager.class.getMethod("getVolumePaths").invoke(storageManager);
            if (volumes.length > 1) {
                secondaryPath = volumes[1];
            }
        } catch (Exception e) {
            Log.e("ExternalStorage", "getSecondaryStoragePath() failed", e);
        }
        return secondaryPath;
    }

}
