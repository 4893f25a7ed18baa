/*
 * Builds and creates the cache and save directories under ApiUrls.storagePath. It also measures
 * the bytes held by a file or directory tree.
 */
package com.torravik.movie.yod_v3.util;

import com.torravik.movie.yod_v3.config.ApiUrls;

import java.io.File;

/**
 * 存储目录与大小。
 */
public class FileSizeUtil {

	/** 临时文件（拍照、裁剪）目录 */
	public static String getCachePath() {
		return mkdirs(ApiUrls.storagePath + "/cache");
	}

	/** 保存图片的目录 */
	public static String getSavePath() {
		return mkdirs(ApiUrls.storagePath + "/save");
	}

	private static String mkdirs(String path) {
		// The result of mkdirs is not checked; the path is returned even if the directory could
		// not be made.
		new File(path).mkdirs();
		return path;
	}

	/** 文件或目录（含其下一切）的字节数 */
	public static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		// listFiles returns null for a plain file or an unreadable entry, so that entry's own
		// length is used.
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File c : children) {
			// Sums each child recursively; for example, a folder holding a 10-byte file and a
			// subfolder with a 5-byte file gives 15.
			size += getSize(c);
		}
		return size;
	}
}
