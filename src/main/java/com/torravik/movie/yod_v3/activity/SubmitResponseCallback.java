/*
 * Reads the feedback-submit reply as JSON text through FeedBackJson.read. A null result shows the
 * transport message, status 1 thanks the user and finishes the page, and any other status shows
 * errorInfo.
 */
package com.torravik.movie.yod_v3.activity;

import org.json.JSONObject;

/**
 * FEEDBACK_SUBMIT_URL 的回复（原文）：成功时致谢并关掉页面，否则说明原因。
 */
class SubmitResponseCallback implements DataCallback2<Object> {

	private final FeedBackActivity activity;

	SubmitResponseCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		JSONObject obj = response == null ? null : FeedBackJson.read(response.toString());
		if (obj == null) {
			activity.showToast(dataResponse.message);
		} else if (obj.optInt("status", 0) == 1) {
			activity.showToast("提交成功，感谢您的反馈");
			activity.finish();
		} else {
			activity.showToast(obj.optString("errorInfo"));
		}
	}
}
