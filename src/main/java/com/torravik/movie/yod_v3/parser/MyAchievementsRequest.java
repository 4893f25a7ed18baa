/*
 * Checks status, then lets Gson convert the list array into YearMoviesVo entries through a
 * TypeToken.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torravik.movie.yod_v3.vo.YearMoviesVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观影成就（MY_ACHIEVEMENTS）的回复 → 按年份的 List<YearMoviesVo>（list 下，每年看过的影片在 movieList）。
 */
public class MyAchievementsRequest implements JsonParser<List<YearMoviesVo>> {

	@Override
	public List<YearMoviesVo> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		// getJSONArray throws JSONException when list is missing, unlike the optJSONArray used by
		// the other parsers.
		return new Gson().fromJson(obj.getJSONArray("list").toString(), new TypeToken<List<YearMoviesVo>>() {
		}.getType());
	}
}
