/*
 * Shows a toast, choosing short or long from an optional first flag. The other names are aliases
 * of show.
 */
package com.torravik.movie.yod_v3.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示。flags 的第一个值：大于 1000 时为显示的毫秒数（长于 2 秒用长提示），1 为长提示，其余为短提示。
 * 空文字不提示。
 */
public class ToastUtil {

	public static void show(Context context, String text, int... flags) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		// No flags, or a null array, counts as 0, which gives a short toast.
		int f = flags != null && flags.length > 0 ? flags[0] : 0;
		// For example, 1 or 3000 gives a long toast, while 1500 and 0 give a short one.
		int duration = f == 1 || f > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		Toast.makeText(context, text, duration).show();
	}

	public static void showText(Context context, String text, int... flags) {
		show(context, text, flags);
	}

	public static void showTimed(Context context, String text, int... flags) {
		show(context, text, flags);
	}

	public static void showToast(Context context, String text, int... flags) {
		show(context, text, flags);
	}

	public static void showWithFlags(Context context, String text, int... flags) {
		show(context, text, flags);
	}
}
