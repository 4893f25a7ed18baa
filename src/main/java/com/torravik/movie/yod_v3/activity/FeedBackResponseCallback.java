/*
 * Shows the service's feedback notice: the raw reply is parsed, and only when its status is 1 does
 * its content become the hint text.
 */
package com.torravik.movie.yod_v3.activity;

import org.json.JSONObject;

/**
 * FEEDBACK_INFO_URL 的回复（原文）：把服务给的说明放进提示文字。
 */
class FeedBackResponseCallback implements DataCallback2<Object> {

	private final FeedBackActivity activity;

	FeedBackResponseCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		// With no reply at all, the existing hint stays as it is.
		if (response == null) {
			return;
		}
		JSONObject obj = FeedBackJson.read(response.toString());
		// optInt falls back to 0, so a missing or non-numeric status counts as failure and is
		// ignored.
		if (obj != null && obj.optInt("status", 0) == 1) {
			activity.hintText.setText(obj.optString("content"));
		}
	}
}
