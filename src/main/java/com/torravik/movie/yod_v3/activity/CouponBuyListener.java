/*
 * Handles the coupon dialog's buy button by opening MemberCenterNewActivity with the coupon count.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 代金券对话框"购买"：打开会员中心。
 */
class CouponBuyListener implements ConfirmDialog.DialogEventListener {

	private final MovieDetailsActivity activity;
	private final int count;

	CouponBuyListener(MovieDetailsActivity activity, int count) {
		this.activity = activity;
		// count is fixed when the dialog is built and is not reread when the button is pressed.
		this.count = count;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// The count travels as the extra couponNum.
		activity.startActivity(new android.content.Intent(activity, MemberCenterNewActivity.class).putExtra("couponNum", count));
	}
}
