/*
 * Maps the register reply into a RegedistVo, reading every field whatever the status. Depending on
 * status, result is filled from either result or errorInfo.
 */
package com.torravik.movie.yod_v3.g;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.RegedistVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册（REGISTER_URL）的回复 → RegedistVo：status "1" 时带新用户的 userId、token 与赠送的会员天数；
 * 否则 result 是服务端的错误说明。
 */
public class RegisterParams implements JsonParser<RegedistVo> {

	@Override
	public RegedistVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		RegedistVo vo = new RegedistVo();
		// status stays a string here and defaults to "0"; userId defaults to 0 when absent.
		vo.status = obj.optString("status", "0");
		vo.userId = obj.optInt("userId", 0);
		vo.token = obj.optString("token");
		vo.giveDays = obj.optInt("giveDays", 0);
		vo.result = "1".equals(vo.status) ? obj.optString("result") : obj.optString("errorInfo");
		return vo;
	}
}
