/*
 * Checks status, then maps the whole reply onto NotifyMessageVo with Gson. A refused status and
 * malformed JSON both surface as JSONException, so callers catch only one type.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.NotifyMessageVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息列表（UserMessagePage.do）的回复 → NotifyMessageVo（osMsg 与 page）；status 不是 1 时为错误。
 */
public class NotifyMessagesRequest implements JsonParser<NotifyMessageVo> {

	@Override
	public NotifyMessageVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status") != 1) {
			// Without errorInfo the message falls back to the status; for example {"status":2}
			// gives "status 2".
			throw new JSONException(obj.optString("errorInfo", "status " + obj.optInt("status")));
		}
		try {
			return new Gson().fromJson(json, NotifyMessageVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
