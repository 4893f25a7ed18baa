/*
 * Builds the gift list from the reply's list array, one ExchangeGiftVo per entry. A non-1 status
 * is rejected first with errorInfo.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;

import java.util.ArrayList;
import java.util.List;

/**
 * EXCHANGE_GIFT_LIST 的回复（list）→ 可用积分兑换的礼品；被拒时抛出。
 */
public class ExchangeGiftRequest implements JsonParser<List<ExchangeGiftVo>> {

	@Override
	public List<ExchangeGiftVo> parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<ExchangeGiftVo> gifts = new ArrayList<ExchangeGiftVo>();
		JSONArray list = o.optJSONArray("list");
		// A missing list gives an empty result, not an error.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject g = list.getJSONObject(i);
			// listImg falls back to posterImg when absent, so both can hold the same value.
			gifts.add(new ExchangeGiftVo(g.optString("exchangeScore"), g.optString("explain"), g.optInt("id"),
					g.optString("name"), g.optString("posterImg"), g.optString("presentNum"),
					g.optString("presentUnit"), g.optString("price"), g.optString("listImg", g.optString("posterImg"))));
		}
		return gifts;
	}
}
