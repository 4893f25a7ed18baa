/*
 * Handles the reply to a rating submission on OnlyRantingActivity. It checks the result type
 * first, then the reply's success flag, and only then marks the detail page for reload and closes
 * with an OK result.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.content.Intent;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 提交评分的结果：成功时带着 result=Success 关掉评分页（详情页回来时重新取详情，显示新的评分），
 * 失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class MvGradeCallback extends ResultCallback {

	private final OnlyRantingActivity activity;

	MvGradeCallback(OnlyRantingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, ResultCode code) {
		// Anything other than an AddressUpdateResponse, including null, is treated as a network
		// failure, and only a fixed toast is shown.
		if (!(result instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		AddressUpdateResponse response = (AddressUpdateResponse) result;
		// A typed reply that reports failure shows its own errorInfo and leaves the page open.
		if (!response.success()) {
			ToastUtil.show(activity, response.getErrorInfo());
			return;
		}
		ToastUtil.show(activity, "\u8bc4\u5206\u6210\u529f");
		MovieDetailsActivity.needReloadOnResume = true;
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", "Success"));
		activity.finish();
	}
}
