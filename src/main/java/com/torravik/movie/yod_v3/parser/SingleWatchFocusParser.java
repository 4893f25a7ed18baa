/*
 * Checks that status is 1, otherwise throws with errorInfo. It then maps the whole reply onto
 * SingleWatchFocusVo with Gson, so the vo's fields are read from the reply's top level. A Gson
 * syntax error is rethrown as JSONException.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.SingleWatchFocusVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WATCH_COMMENTS 的回复 → 一部影片下用户的标注与评论（SingleWatchFocusVo，字段与回复同名）。
 */
public class SingleWatchFocusParser implements JsonParser<SingleWatchFocusVo> {

	@Override
	public SingleWatchFocusVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, SingleWatchFocusVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
