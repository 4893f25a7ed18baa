/*
 * A plain Dialog whose whole content is one indeterminate ProgressBar.
 */
package com.torravik.movie.yod_v3.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 请求进行中的转圈对话框（可按返回键取消）。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
		// Only outside taps are blocked; cancelability itself stays at the Dialog default.
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, Object owner) {
		this(context);
	}
}
