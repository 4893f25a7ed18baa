/*
 * Reduces the delete reply to a string: "1" when status is 1, otherwise errorInfo or an empty
 * string.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeleteMvComment.do 的回复：成功时是 "1"，失败时是服务端的说明。
 */
public class DeleteMvCommentParser implements JsonParser<String> {

	@Override
	public String parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		return obj.optInt("status", 0) == 1 ? "1" : obj.optString("errorInfo", "");
	}
}
