/*
 * Reduces a successful delete to the constant "1" and ignores the rest of the body. Any status
 * other than 1 throws with the server's errorInfo.
 */
package com.torravik.movie.yod_v3.request;

import com.torravik.movie.yod_v3.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DELETE_COLLECTION 的回复：成功时为 "1"；服务拒绝时抛出，带上它的说明。
 */
public class DeleteCollectionRequest implements JsonParser<String> {

	@Override
	public String parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		return "1";
	}
}
