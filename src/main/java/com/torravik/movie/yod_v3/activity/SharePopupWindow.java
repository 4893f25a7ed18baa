/*
 * A PopupWindow that shows the given content view at full width and at the height of its content.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部的分享面板（满宽）。
 */
public class SharePopupWindow extends PopupWindow {

	public SharePopupWindow(Activity activity, View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
