/*
 * Plain Dialog subclass that adds nothing beyond Dialog's own constructor.
 */
package com.torravik.movie.yod_v3.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框（启动页在它显示时不响应返回键）。
 */
public class CommonDialog extends Dialog {

	public CommonDialog(Context context) {
		super(context);
	}
}
