/*
 * Builds exchange groups from the reply's list, each with its own movieList of MovieListItems. A
 * non-1 status is rejected first with errorInfo.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.ExchangeMovieVo;
import com.torravik.movie.yod_v3.vo.ExchangeMovieVo.MovieListItems;

import java.util.ArrayList;
import java.util.List;

/**
 * EXCHANGE_MOVIE_LIST 的回复（list）→ 可用积分兑换的影片组；一项没有 movieList 时它本身就是组里唯一的影片。
 */
public class ExchangeMovieRequest implements JsonParser<List<ExchangeMovieVo>> {

	@Override
	public List<ExchangeMovieVo> parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<ExchangeMovieVo> groups = new ArrayList<ExchangeMovieVo>();
		JSONArray list = o.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject g = list.getJSONObject(i);
			ExchangeMovieVo group = new ExchangeMovieVo();
			group.id = g.optInt("id");
			group.exchangeScore = g.optInt("exchangeScore");
			group.movieList = new ArrayList<MovieListItems>();
			JSONArray movies = g.optJSONArray("movieList");
			// Without a movieList array, the loop runs once and reads the group object itself, so
			// a flat entry becomes a one-item group.
			for (int j = 0; j < (movies == null ? 1 : movies.length()); j++) {
				JSONObject m = movies == null ? g : movies.getJSONObject(j);
				MovieListItems item = new MovieListItems();
				item.mvid = m.optInt("mvid");
				item.cnTitle = m.optString("cnTitle");
				item.posterImg = m.optString("posterImg");
				// An item without exchangeScore inherits its group's score; e.g. a group at 300
				// with an item lacking the field gives that item 300.
				item.exchangeScore = m.optInt("exchangeScore", group.exchangeScore);
				group.movieList.add(item);
			}
			groups.add(group);
		}
		return groups;
	}
}
