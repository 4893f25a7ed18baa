/*
 * Clears the selected state of reasonView on every close of the reason popup, including closes
 * caused by outside taps, so the selected look does not stay on.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

/**
 * 退款理由的弹出列表关上后，理由一栏回到可点的状态。
 */
class ReasonPopupDismissListener implements PopupWindow.OnDismissListener {
	private final RefundConfirmationActivity activity;

	ReasonPopupDismissListener(RefundConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.reasonView.setSelected(false);
	}
}
