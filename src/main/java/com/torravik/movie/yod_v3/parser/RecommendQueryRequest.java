/*
 * After the status check, reads each activity field from the top level of the reply and passes it
 * to the RecommendCodeVo constructor in parameter order.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.RecommendCodeVo;

/**
 * recommendUrl 的回复 → RecommendCodeVo（推荐码活动）；被拒时抛出，回调收到说明。
 */
public class RecommendQueryRequest implements JsonParser<RecommendCodeVo> {

	@Override
	public RecommendCodeVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		// Missing numbers become 0 and missing texts become empty strings, so a partial reply
		// still builds a vo. The key titil is read as spelled.
		return new RecommendCodeVo(o.optInt("id"), o.optString("visitActivityUrl"), o.optString("titil"),
				o.optString("smallIconUrl"), o.optString("bigIconUrl"), o.optInt("giveDay"),
				o.optString("backgroundPosterUrl"), o.optString("description"), o.optInt("state"),
				o.optLong("startTime"), o.optLong("endTime"));
	}
}
