/*
 * Prepares avatar and background images for saving. processBitmap shrinks so the longer side is at
 * most 640 pixels, and saveBitmap writes a PNG named after the kind into the current user's
 * directory from UserUtil.getUserDir.
 */
package com.torravik.movie.yod_v3.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像与背景图：缩到边长不超过 640 像素，存为用户目录下的 kind.png（header / paper）。
 */
public class ImageUtil {

	public static final int MAX_SIDE = 640;

	public static Bitmap processBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The longer side decides the scale, so both sides end up within the limit.
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side <= MAX_SIDE) {
			return bitmap;
		}
		// Both sides are scaled by the same factor in integer maths; for example, 1280×960 gives
		// 640×480.
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
				bitmap.getHeight() * MAX_SIDE / side, true);
	}

	public static boolean saveBitmap(Bitmap bitmap, String kind) {
		File dir = new File(UserUtil.getUserDir());
		// Creates the user directory first, which is needed on the first save for a user.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, kind + ".png"));
			try {
				// PNG is lossless, so the quality value 100 has no effect; the returned value
				// reports whether compress succeeded.
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			LogUtil.e("ImageUtil", e.toString());
			return false;
		}
	}
}
