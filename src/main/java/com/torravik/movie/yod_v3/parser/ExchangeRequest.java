/*
 * Parses the movie-exchange reply into a FilmExchangevo, throwing errorInfo as a JSONException
 * unless the top-level status is 1.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.FilmExchangevo;

/**
 * ExchangeMovie.do 的回复（type 0 查询、type 1 兑换）→ FilmExchangevo；被拒（如积分不足）时抛出，说明为服务的文字。
 */
public class ExchangeRequest implements JsonParser<FilmExchangevo> {

	@Override
	public FilmExchangevo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		// The constructor takes twelve strings in this order; absent keys become empty strings,
		// including the numeric scores.
		return new FilmExchangevo(o.optString("id"), o.optString("mvId"), o.optString("cnTitle"),
				o.optString("enTitle"), o.optString("year"), o.optString("posterImg"), o.optString("cycle"),
				o.optString("validTime"), o.optString("status"), o.optString("failreason"),
				o.optString("exchangeScore"), o.optString("myScore"));
	}
}
