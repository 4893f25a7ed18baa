/*
 * After the status check, copies userId, score and exchangeScore as ints into a new MyIntregalVo.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MyIntregalVo;

/**
 * MY_CREDIT 的回复 → 用户的积分（score 剩余、exchangeScore 已兑换）；被拒（未登录）时抛出。
 */
public class MyCreditRequest implements JsonParser<MyIntregalVo> {

	@Override
	public MyIntregalVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		MyIntregalVo vo = new MyIntregalVo();
		// Each value defaults to 0 when absent, so a missing field reads as zero points.
		vo.userId = o.optInt("userId");
		vo.score = o.optInt("score");
		vo.exchangeScore = o.optInt("exchangeScore");
		return vo;
	}
}
