/*
 * Confirm button on the registration dialog: finishing RegestToastActivity closes the dialog.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 注册赠送会员的提示框上的"确定"：关闭提示。
 */
class TransferClickListener implements View.OnClickListener {

	private final RegestToastActivity activity;

	TransferClickListener(RegestToastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
