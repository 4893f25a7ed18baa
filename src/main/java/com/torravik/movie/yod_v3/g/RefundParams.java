/*
 * Parses the refund-request reply into a GoToRefundVo, throwing JSONException with errorInfo when
 * status is not 1.
 */
package com.torravik.movie.yod_v3.g;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.GoToRefundVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款申请（MemberRefund.do）的回复 → GoToRefundVo：申请的状态和服务的提示；被拒时抛出。
 */
public class RefundParams implements JsonParser<GoToRefundVo> {

	@Override
	public GoToRefundVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		// A missing refundStatus defaults to "open"; a missing tip becomes empty.
		return new GoToRefundVo(o.optString("refundStatus", "open"), o.optString("tip"));
	}
}
