/*
 * Rejects replies whose status is missing or not 1, using errorInfo as the message. It then maps
 * the whole reply onto SeeHistoryVo with Gson, turning JsonSyntaxException into JSONException.
 */
package com.torravik.movie.yod_v3.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SEE_HISTORY 的回复 → SeeHistoryVo（影片、时间轴、其他三组观看记录）；服务拒绝时抛出，带上它的说明。
 */
public class HistoryRequest implements JsonParser<SeeHistoryVo> {

	@Override
	public SeeHistoryVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, SeeHistoryVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
