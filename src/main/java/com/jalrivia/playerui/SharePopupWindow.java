/*
 * Wraps the given menu view as the popup's content, sized to wrap its content in both directions.
 */
package com.jalrivia.playerui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup holding the share menu built by the pause screen; it takes the menu's own size.
 */
public class SharePopupWindow extends PopupWindow {

	public SharePopupWindow(Context context, ViewGroup menu) {
		super(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
