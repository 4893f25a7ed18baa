/*
 * After the status check, builds a BaseMovieInfo for each entry of list. Titles, genre and actors
 * go through init, then mvId, mvType and the image are set directly. A missing list gives an empty
 * result.
 */
package com.torravik.movie.yod_v3.request;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * MY_MOVIE_COLLECTIONS 的回复 → 收藏的影片（list 里每项的 mvId、片名、类型、海报）。
 */
public class MyMovieCollectionRequest implements JsonParser<List<BaseMovieInfo>> {

	@Override
	public List<BaseMovieInfo> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		List<BaseMovieInfo> movies = new ArrayList<BaseMovieInfo>();
		JSONArray list = obj.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			// An entry that is not an object makes getJSONObject throw JSONException.
			JSONObject m = list.getJSONObject(i);
			BaseMovieInfo movie = new BaseMovieInfo();
			movie.init(m.optString("cnTitle"), m.optString("enTitle"), m.optString("genre"), m.optString("actors"));
			movie.mvId = m.optInt("mvId");
			movie.mvType = m.optString("mvType");
			// The image prefers posterImg and falls back to cardImg only when posterImg is absent.
			// A posterImg of "" is kept as an empty string.
			movie.cardImg = m.optString("posterImg", m.optString("cardImg"));
			movies.add(movie);
		}
		return movies;
	}
}
