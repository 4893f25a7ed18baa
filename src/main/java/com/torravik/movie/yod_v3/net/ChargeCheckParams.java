/*
 * Parses the charge-check reply into a CheckChargeVo, throwing JSONException with errorInfo unless
 * status is 1.
 */
package com.torravik.movie.yod_v3.net;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.CheckChargeVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckCharge.do 的回复 → CheckChargeVo（影片的价格与用户的身份）；status 不为 1 时抛出服务端的说明。
 */
public class ChargeCheckParams implements JsonParser<CheckChargeVo> {

	@Override
	public CheckChargeVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		// A missing status reads as 0 and is rejected like any other failure.
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		CheckChargeVo vo = new CheckChargeVo();
		// Absent numeric fields read as 0 through optInt; mvType and both point prices fall back
		// to the string "0".
		vo.score = obj.optInt("score");
		vo.couponNum = obj.optInt("couponNum");
		vo.couponExcahangeStatus = obj.optInt("couponExcahangeStatus");
		vo.mvType = obj.optString("mvType", "0");
		vo.userType = obj.optInt("userType");
		vo.free = obj.optInt("free");
		vo.chargeweek = obj.optInt("chargeweek");
		vo.chargemonth = obj.optInt("chargemonth");
		vo.pointprice = obj.optString("pointprice", "0");
		vo.specialpointprice = obj.optString("specialpointprice", "0");
		return vo;
	}
}
