/*
 * Callback given the panel's new state, true when it has just opened.
 */
package com.torravik.movie.yod_v3.view;

/**
 * 弹压面板打开/收起时的回调（StretchPanel.expand/collapse 每次都调用）。
 */
public interface StretchStateListener {
	void onStretchChanged(boolean expanded);
}
