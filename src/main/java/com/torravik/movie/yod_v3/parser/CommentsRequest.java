/*
 * Checks status and, on success, lets Gson convert the reply's list array into CriticsCommmentvo
 * objects, using a TypeToken for the generic type.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torravik.movie.yod_v3.vo.CriticsCommmentvo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * criticsCommentUrl 的回复 → 影评人的评论（回复的 list）。
 */
public class CommentsRequest implements JsonParser<List<CriticsCommmentvo>> {

	@Override
	public List<CriticsCommmentvo> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			// Without errorInfo, the message is "status " plus the code, e.g. "status 0".
			throw new JSONException(obj.optString("errorInfo", "status " + obj.optInt("status")));
		}
		JSONArray list = obj.optJSONArray("list");
		// A missing list is parsed as "[]", giving an empty list.
		return new Gson().fromJson(list == null ? "[]" : list.toString(), new TypeToken<List<CriticsCommmentvo>>() {
		}.getType());
	}
}
