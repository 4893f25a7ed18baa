/*
 * Rejects replies whose status is missing or not 1. It then maps the full reply onto SearchTipVo
 * with Gson, converting any JsonSyntaxException into JSONException so the tip lists fail the same
 * way as a refusal.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.SearchTipVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SEARCH_TIP 的回复 → SearchTipVo（mvList 影片、actorList 影人、keyList 标签，每项 name、assetId、type）。
 */
public class SearchRequest implements JsonParser<SearchTipVo> {

	@Override
	public SearchTipVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, SearchTipVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
