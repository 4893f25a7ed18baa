/*
 * Retry handler for MemberCenterNewActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.fragment.MemberListFragment;
import com.torravik.movie.yod_v3.util.RefreshableFragment;

/**
 * 会员中心"重新加载"：隐藏无网提示，两页重新取数据。
 */
class ReloadClickListener2 implements View.OnClickListener {
	private final MemberCenterNewActivity activity;

	ReloadClickListener2(MemberCenterNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Page 0 is cast to MemberListFragment and page 1 to RefreshableFragment, so the adapter's
		// page order must match these casts or a ClassCastException is thrown.
		activity.v_no_net.setVisibility(View.GONE);
		((MemberListFragment) activity.pagerAdapter.getItem(0)).reload();
		((RefreshableFragment) activity.pagerAdapter.getItem(1)).refresh();
	}
}
