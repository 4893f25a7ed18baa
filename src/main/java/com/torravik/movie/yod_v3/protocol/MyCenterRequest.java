/*
 * Checks status, throwing errorInfo on refusal, then maps the whole reply onto PersonalCenterVo
 * with Gson.
 */
package com.torravik.movie.yod_v3.protocol;

import com.google.gson.Gson;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.PersonalCenterVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyCenter.do 的回复 → PersonalCenterVo（昵称、头像、签名、看过/想看数、收藏的影片……）；被拒时抛出。
 */
public class MyCenterRequest implements JsonParser<PersonalCenterVo> {

	@Override
	public PersonalCenterVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		// A Gson syntax error here propagates as Gson's own unchecked exception, not as
		// JSONException.
		return new Gson().fromJson(json, PersonalCenterVo.class);
	}
}
