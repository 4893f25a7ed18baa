/*
 * Parses the wallpaper-change reply as JSON, and only status 1 counts as success. After success
 * the chosen index is saved locally and the page finishes with RESULT_OK.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 换成预设头像/壁纸（UpdateUserWallPaper.do）的结果：成功时记下所选的序号并关闭本页；失败时显示说明。
 */
class WallpaperCallback implements DataCallback2<String> {

	private final PersonInfoEditActivity activity;

	WallpaperCallback(PersonInfoEditActivity activity) {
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
			// A missing status reads as 0 and fails. Text that is not JSON shows the parser's
			// message instead.
			if (reply.optInt("status") != 1) {
				ToastUtil.show(activity, reply.optString("errorInfo"));
				return;
			}
		} catch (JSONException e) {
			ToastUtil.show(activity, e.getMessage());
			return;
		}
		// picType "1" saves headerIndex under header_pos; any other value, including null, saves
		// paperIndex under papers_pos.
		if ("1".equals(activity.picType)) {
			UserUtil.putValue(activity, "header_pos", activity.headerIndex);
		} else {
			UserUtil.putValue(activity, "papers_pos", activity.paperIndex);
		}
		activity.setResult(PersonInfoEditActivity.RESULT_OK);
		activity.finish();
	}
}
