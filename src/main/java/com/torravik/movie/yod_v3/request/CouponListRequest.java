/*
 * After the status check, turns each list entry into a CouponsVo with id, uuid, type, price and
 * validity. A missing list gives an empty result.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.CouponsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * COUPON_LIST_URL 的回复（list）→ 用户的优惠券；被拒时抛出。
 */
public class CouponListRequest implements JsonParser<List<CouponsVo>> {

	@Override
	public List<CouponsVo> parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<CouponsVo> coupons = new ArrayList<CouponsVo>();
		JSONArray list = o.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject c = list.getJSONObject(i);
			// price is read with optDouble, so an absent price becomes NaN. Other missing fields
			// become 0 or empty strings.
			coupons.add(new CouponsVo(c.optInt("id"), c.optString("uuid"), c.optInt("couponType"), c.optDouble("price"),
					c.optString("validTime")));
		}
		return coupons;
	}
}
