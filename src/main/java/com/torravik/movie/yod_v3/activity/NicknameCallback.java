/*
 * Handles the nickname availability check. The raw reply is parsed as JSON: status 1 lets the
 * activity submit the profile update, and any other status shows errorInfo both under the field
 * and as a toast.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 昵称查重（CHECK_USERNAME）的结果：没人用时提交修改；已被使用时在输入框下和提示里说明。
 */
class NicknameCallback implements DataCallback2<String> {

	private final PersonInfoEditActivity activity;

	NicknameCallback(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		try {
			JSONObject reply = new JSONObject(response);
			if (reply.optInt("status") == 1) {
				activity.submitUpdate();
			} else {
				activity.nicknameText.setText(reply.optString("errorInfo"));
				ToastUtil.show(activity, reply.optString("errorInfo"));
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON shows the parser's message and submits nothing.
			ToastUtil.show(activity, e.getMessage());
		}
	}
}
