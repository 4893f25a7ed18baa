/*
 * Shows a simple alert with a title, a message and one OK button that just closes it.
 */
package com.torravik.movie.yod_v3.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 简单的提示对话框：标题、说明和一个"确定"按钮。
 */
public class DialogUtil {

	public static void show(Activity activity, String title, String message) {
		// A finishing or missing Activity is skipped, because a dialog cannot be shown on a window
		// that is going away.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
