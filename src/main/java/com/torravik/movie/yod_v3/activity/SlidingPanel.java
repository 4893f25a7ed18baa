/*
 * Moves the wrapped view through translationY: 0 when sliding is enabled, and its current height
 * when it is disabled.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 观影评论页的一块可滑出的面板：允许滑动时面板在原位，不允许时滑到自己高度以下收起。
 */
class SlidingPanel {

	private final View panel;

	SlidingPanel(View panel) {
		this.panel = panel;
	}

	void setSlidingEnabled(boolean enabled) {
		panel.setTranslationY(enabled ? 0 : panel.getHeight());
	}
}
