/*
 * Parses the gift exchange reply into an ExchangeGiftVo from name, orderStatus, orderId and
 * failreason, throwing JSONException with errorInfo unless status is 1. Absent fields become empty
 * strings.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;

/**
 * EXCHANGE_GIFT 的回复 → 兑换下的礼品（名称、状态、订单号）；被拒（如积分不足）时抛出，说明为服务的文字。
 */
public class ExchangeConfirmRequest implements JsonParser<ExchangeGiftVo> {

	@Override
	public ExchangeGiftVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		return new ExchangeGiftVo(o.optString("name"), o.optString("orderStatus"), o.optString("orderId"),
				o.optString("failreason"));
	}
}
