/*
 * Reads and writes UTF-8 text files in the app's private files directory. Cached replies are
 * stored by key: saveToFile and readFromFile both turn the key into a file name with
 * ScreenUtil.getFileName, which carries the current user id. A reply saved under one user is
 * therefore not found after the user changes. Recursive delete is provided for a directory path.
 */
package com.torravik.movie.yod_v3.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写。接口回复的缓存规则：saveToFile(ctx, key, text) 写到 files 目录下的
 * ScreenUtil.getFileName(ctx, key)，读取与删除用同一个名字。
 */
public class FileUtil {

	/** 按缓存键保存回复 */
	public static boolean saveToFile(Context context, String key, String text) {
		return writeFile(context, ScreenUtil.getFileName(context, key), text);
	}

	/** 按缓存键读取回复，没有时为 null */
	public static String readFromFile(Context context, String key) {
		File file = new File(context.getFilesDir(), ScreenUtil.getFileName(context, key));
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				// The buffer is sized to the file's length when opened; the loop fills it, since
				// one read may return fewer bytes.
				byte[] data = new byte[(int) file.length()];
				int n = 0;
				while (n < data.length) {
					int r = in.read(data, n, data.length - n);
					// An early end of stream stops the loop, and only the n bytes read are
					// decoded.
					if (r < 0) {
						break;
					}
					n += r;
				}
				return new String(data, 0, n, "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Read errors give null, the same result as a missing file.
			return null;
		}
	}

	/** 写到 files 目录下的 fileName */
	public static boolean writeFile(Context context, String fileName, String text) {
		// A null text or context is refused with false and nothing is written.
		if (context == null || text == null) {
			return false;
		}
		try {
			// Opening without append truncates, so each save replaces the whole earlier reply.
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				// The stream is closed even if the write fails; any IOException gives false.
				out.close();
			}
			return true;
		} catch (IOException e) {
			LogUtil.e("FileUtil", "write " + fileName + ": " + e);
			return false;
		}
	}

	public static boolean writeString(Context context, String fileName, String text) {
		return writeFile(context, fileName, text);
	}

	/** 删除目录（或文件）及其下的一切 */
	public static void deleteFiles(String path) {
		delete(new File(path));
	}

	/**
	 * Children go first because File.delete fails on a directory that is not empty; a plain file
	 * has null children and is deleted directly.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		file.delete();
	}
}
