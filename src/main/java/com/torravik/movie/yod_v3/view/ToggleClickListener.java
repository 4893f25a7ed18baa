/*
 * Click handler on a StretchPanel's header that toggles the panel, reading the panel's own
 * expanded flag to choose the direction.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.view.View;

/**
 * 点面板的顶部视图：打开的面板收起，收起的面板打开。animationEnabled 为 false（标签一行放得下，
 * 没有可展开的内容）时不动。
 */
final class ToggleClickListener implements View.OnClickListener {
	private final StretchPanel panel;
	private final Context context;

	ToggleClickListener(StretchPanel panel, Context context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A panel with animation disabled ignores clicks entirely.
		if (!panel.animationEnabled) {
			return;
		}
		if (panel.expanded) {
			panel.collapse();
		} else {
			panel.expand();
		}
	}
}
