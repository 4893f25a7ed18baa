/*
 * Shows a toast on BaseActivity when the broadcast carries share_sucess set to true; a missing
 * extra defaults to false, so failures and other intents stay silent.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 分享结果（"com.player.share"，share_sucess）：分享成功时提示。
 */
class ShareReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	ShareReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("share_sucess", false)) {
			ToastUtil.show(activity, "分享成功");
		}
	}
}
