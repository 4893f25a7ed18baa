/*
 * Builds and shows a one-button AlertDialog naming the adapt status; setAdaptStatus must be called
 * before show, or the dialog reports 0.
 */
package com.torravik.movie.yod_v3.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 机型适配提示（启动配置的 adaptStatus 不是 0/22 时，主页显示它）。
 */
public class AdaptDialog {

	private final Context context;
	private boolean fromNotify;
	private int adaptStatus;

	public AdaptDialog(Context context) {
		this.context = context;
	}

	public void setFromNotify(boolean fromNotify) {
		this.fromNotify = fromNotify;
	}

	public void setAdaptStatus(int adaptStatus) {
		this.adaptStatus = adaptStatus;
	}

	/**
	 * Each call builds a new dialog; the null button listener means the button only closes it.
	 */
	public void show() {
		new AlertDialog.Builder(context)
				.setMessage("您的设备可能无法正常播放影片（适配状态 " + adaptStatus + "）")
				.setPositiveButton("知道了", null)
				.show();
	}
}
