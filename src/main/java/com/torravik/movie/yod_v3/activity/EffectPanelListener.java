/*
 * Keeps the three panels from being open together: when the effects panel expands, the hot and
 * type panels collapse.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.StretchStateListener;

/**
 * 特效面板打开时收起另两个面板。
 */
class EffectPanelListener implements StretchStateListener {

	private final DiscoverSearchActivity activity;

	EffectPanelListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStretchChanged(boolean expanded) {
		// Collapsing this panel does nothing, so closing it never reopens the other panels.
		if (expanded) {
			activity.hotPanel.collapse();
			activity.typePanel.collapse();
		}
	}
}
