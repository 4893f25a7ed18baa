/*
 * Lists the storage roots offered for downloads, keyed by the names stored through UserUtil's
 * download path type.
 */
package com.torravik.movie.yod_v3.util;

import android.os.Environment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 可选的下载位置：内置存储 "sdCard"，以及有时的外置卡 "externalSdCard"（系统属性 SECONDARY_STORAGE）。
 */
public class StoragePaths {

	public static Map<String, File> getStoragePaths() {
		// Insertion order is kept, so "sdCard", the default type, always comes first.
		Map<String, File> paths = new LinkedHashMap<String, File>();
		paths.put("sdCard", Environment.getExternalStorageDirectory());
		String secondary = System.getenv("SECONDARY_STORAGE");
		// The second card is added only when the variable is set and names an existing directory.
		if (secondary != null && new File(secondary).isDirectory()) {
			paths.put("externalSdCard", new File(secondary));
		}
		return paths;
	}
}
