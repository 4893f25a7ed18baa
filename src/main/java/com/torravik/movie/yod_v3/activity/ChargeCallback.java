/*
 * Parses the coupon-code payment reply as JSON and then either calls
 * CouponCodePayActivity.checkCharge or shows an error toast.
 */
package com.torravik.movie.yod_v3.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 兑换码支付（couponCodePayUrl）的回复：服务接受兑换码时去确认会员状态（checkCharge），否则提示服务的说明
 * （如"兑换码无效"）。
 */
class ChargeCallback implements DataCallback2<String> {
	private final CouponCodePayActivity activity;

	ChargeCallback(CouponCodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		JSONObject o = null;
		try {
			// A null reply and malformed JSON both end as o == null, and both fall back to
			// dataResponse.message.
			o = response == null ? null : new JSONObject(response);
		} catch (JSONException e) {
			o = null;
		}
		// Only status 1 counts as accepted; a missing status defaults to 0.
		if (o != null && o.optInt("status", 0) == 1) {
			activity.checkCharge();
		} else {
			// When the JSON parsed but the status is not 1, the server's errorInfo is shown.
			ToastUtil.show(activity, o == null ? dataResponse.message : o.optString("errorInfo"));
		}
	}
}
