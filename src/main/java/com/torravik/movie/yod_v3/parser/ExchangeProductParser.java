/*
 * Parses the exchange-service reply into an ExchangeProductVo, passing fourteen string fields to
 * its constructor in fixed order. It throws JSONException with errorInfo unless status is 1.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.ExchangeProductVo;

/**
 * EXCHANGE_SERVICE_URL 的回复（type 0 查询、type 1 兑换）→ ExchangeProductVo；被拒（如积分不足）时抛出。
 */
public class ExchangeProductParser implements JsonParser<ExchangeProductVo> {

	@Override
	public ExchangeProductVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		// Every field is read with optString, so absent ones arrive as empty strings, numbers
		// included.
		return new ExchangeProductVo(o.optString("id"), o.optString("name"), o.optString("exchangeNum"),
				o.optString("exchangeUnit"), o.optString("exchangeScore"), o.optString("giveNum"),
				o.optString("giveUnit"), o.optString("startTime"), o.optString("endTime"), o.optString("orderStatus"),
				o.optString("failreason"), o.optString("tip"), o.optString("giveType"), o.optString("title"));
	}
}
