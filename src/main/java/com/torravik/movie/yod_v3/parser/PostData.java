/*
 * Accepts only replies with status 1 and hands back the unparsed text, so the caller can read any
 * other field itself. A missing status counts as 0 and throws.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交后只看状态的回复：status 1 时交回回复原文，否则抛出服务端的说明（errorInfo）。
 */
public class PostData implements JsonParser<String> {

	@Override
	public String parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		return json;
	}
}
