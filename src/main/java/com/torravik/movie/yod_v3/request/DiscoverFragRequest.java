/*
 * Rejects replies whose status is missing or not 1. It then maps the whole reply onto
 * MyDiscoverFragVo with Gson, so the hot, type, effect and award lists come from the top level.
 * Gson syntax errors are rethrown as JSONException.
 */
package com.torravik.movie.yod_v3.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MyDiscoverFragVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DISCOVER_SEARCH 的回复 → MyDiscoverFragVo（hot 热门、type 类型、effect 特效、award 奖项的名称）。
 */
public class DiscoverFragRequest implements JsonParser<MyDiscoverFragVo> {

	@Override
	public MyDiscoverFragVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, MyDiscoverFragVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
