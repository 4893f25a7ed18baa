/*
 * Builds a CouponExchangeVo from the reply with no status check. A refusal therefore arrives as a
 * vo carrying its status instead of as an exception.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.CouponExchangeVo;

/**
 * COUPON_EXCHANGE_URL（下单/用券）的回复 → CouponExchangeVo；被拒时 status 0，respMsg 为服务的说明。
 */
public class CouponExchangeRequest implements JsonParser<CouponExchangeVo> {

	@Override
	public CouponExchangeVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		String respMsg = o.optString("respMsg");
		// shortfall defaults to 0, while validTime, requestid and tn stay null when absent. The
		// message prefers respMsg and falls back to errorInfo; for example, {"errorInfo":"x"}
		// gives "x".
		return new CouponExchangeVo(o.optInt("status"), o.optString("resultInfo"), o.optDouble("shortfall", 0),
				o.optString("couponId"), o.optInt("couponType"), o.optString("validTime", null),
				o.optString("orderStatus"), o.optString("requestid", null), o.optString("tn", null),
				respMsg.length() > 0 ? respMsg : o.optString("errorInfo"), o.optInt("couponNum"));
	}
}
