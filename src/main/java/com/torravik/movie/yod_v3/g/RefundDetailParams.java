/*
 * Turns the refund-detail reply into a RefundDealvo, collecting the optional reasonType array into
 * ReasonType entries. When status is not 1 it throws a JSONException carrying the server's
 * errorInfo.
 */
package com.torravik.movie.yod_v3.g;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.RefundDealvo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情（MemberRefundDetail.do）的回复 → RefundDealvo：套餐、价格、已用天数、有效期和可选的退款理由；
 * 被拒（如没有可退的订单）时抛出，说明为服务的文字。
 */
public class RefundDetailParams implements JsonParser<RefundDealvo> {

	@Override
	public RefundDealvo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<RefundDealvo.ReasonType> reasons = new ArrayList<RefundDealvo.ReasonType>();
		JSONArray list = o.optJSONArray("reasonType");
		// The null check in the loop condition lets a missing reasonType yield an empty list
		// rather than fail.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject r = list.getJSONObject(i);
			reasons.add(new RefundDealvo.ReasonType(r.optString("content"), r.optString("id")));
		}
		// The constructor takes fifteen values in this exact order; absent keys become empty
		// strings.
		return new RefundDealvo(o.optString("prodChargeId"), o.optString("title"), o.optString("oldPrice"),
				o.optString("savePrice"), o.optString("avgPrice"), o.optString("month"), o.optString("addition"),
				reasons, o.optString("additionUnit"), o.optString("pushAddition"), o.optString("pushAdditionUnit"),
				o.optString("validTime"), o.optString("useTime"), o.optString("price"), o.optString("type"));
	}
}
