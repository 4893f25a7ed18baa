/*
 * Dialog button listener on the movie details page that starts MemberCenterNewActivity; the
 * details page is not finished and stays on the back stack.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 换成会员：打开会员中心。
 */
class ChangeCouponListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;

	ChangeCouponListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.startActivity(new android.content.Intent(activity, MemberCenterNewActivity.class));
	}
}
