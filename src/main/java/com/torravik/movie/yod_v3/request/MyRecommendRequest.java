/*
 * After the status check, builds one MyRemendMovieVo per entry of list, passing twelve fields by
 * position. A missing list gives an empty result.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MyRemendMovieVo;

import java.util.ArrayList;
import java.util.List;

/**
 * MY_RECOMMEND 的回复（list）→ 用户推荐过的影片（片名、推荐语、评分、赞数）；被拒时抛出。
 */
public class MyRecommendRequest implements JsonParser<List<MyRemendMovieVo>> {

	@Override
	public List<MyRemendMovieVo> parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<MyRemendMovieVo> movies = new ArrayList<MyRemendMovieVo>();
		JSONArray list = o.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject m = list.getJSONObject(i);
			// Arguments follow the constructor's parameter order, so reordering them here swaps
			// fields without any error. Scores are kept as strings. agreenum, mvId and
			// registerTime are ints that default to 0.
			movies.add(new MyRemendMovieVo(m.optInt("agreenum"), m.optString("beanScore"), m.optString("cnTitle"),
					m.optString("enTitle"), m.optString("genre"), m.optString("imdbScore"), m.optInt("mvId"),
					m.optString("myScore"), m.optString("posterImg"), m.optInt("registerTime"),
					m.optString("shortSummary"), m.optString("commentId")));
		}
		return movies;
	}
}
