/*
 * Checks the reply's status, then turns its list array into WatchingFocusCommVo objects with Gson.
 * The array is serialised back to text so Gson sees only the list. A status other than 1, or no
 * status at all, throws with errorInfo.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torravik.movie.yod_v3.vo.WatchingFocusCommVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * MY_COMMENTS 的回复 → 用户对各影片的评论（回复的 list）。
 */
public class MyCommentsRequest implements JsonParser<List<WatchingFocusCommVo>> {

	@Override
	public List<WatchingFocusCommVo> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		JSONArray list = obj.optJSONArray("list");
		// A missing list becomes "[]", so the caller gets an empty list rather than null.
		return new Gson().fromJson(list == null ? "[]" : list.toString(), new TypeToken<List<WatchingFocusCommVo>>() {
		}.getType());
	}
}
