/*
 * One-shot callback tied to an EditBirthdayActivity; on success it returns the date the activity
 * already holds, not anything read from the reply.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 生日提交的结果：成功时把年、月、日交回个人中心并关闭本页；失败时显示说明。
 */
class BirthdayResultCallback implements DataCallback2<String> {

	private final EditBirthdayActivity activity;

	BirthdayResultCallback(EditBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		// A null response means failure: dataResponse.message is shown and the page stays open so
		// the user can submit again.
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		Intent data = new Intent();
		data.putExtra("year", activity.year);
		data.putExtra("month", activity.month);
		data.putExtra("day", activity.day);
		// The result is set before finish() so that the opener receives it.
		activity.setResult(EditBirthdayActivity.RESULT_OK, data);
		activity.finish();
	}
}
