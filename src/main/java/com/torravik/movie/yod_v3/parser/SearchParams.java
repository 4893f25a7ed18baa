/*
 * Checks status, then lets Gson fill SearchMvListVo from the top-level keys of the whole reply. A
 * refusal throws with errorInfo, and a Gson syntax error is rethrown as JSONException so callers
 * handle one exception type.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.SearchMvListVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SearchMvListController.do 的回复 → SearchMvListVo（moviesList 为搜到的影片，另有热播、免费、特价、每周佳片各段）。
 */
public class SearchParams implements JsonParser<SearchMvListVo> {

	@Override
	public SearchMvListVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, SearchMvListVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
