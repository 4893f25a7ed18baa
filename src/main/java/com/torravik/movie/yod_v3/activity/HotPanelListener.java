/*
 * Keeps the hot panel exclusive: when it expands, the type and effect panels collapse, and the
 * right icon turns to show the state.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.StretchStateListener;

/**
 * 热门面板打开时收起另两个面板，右侧图标转向。
 */
class HotPanelListener implements StretchStateListener {

	private final DiscoverSearchActivity activity;

	HotPanelListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStretchChanged(boolean expanded) {
		// The icon may be absent, so it is null-checked; it sits at 180 degrees while expanded and
		// 0 when collapsed.
		if (activity.ivRightIcon != null) {
			activity.ivRightIcon.setRotation(expanded ? 180 : 0);
		}
		// Collapsing happens only on expand; closing this panel leaves the other two as they are.
		if (expanded) {
			activity.typePanel.collapse();
			activity.effectPanel.collapse();
		}
	}
}
