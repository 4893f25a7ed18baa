/*
 * Never throws for a refused reset. The failure is folded into the returned PersonInfoVo, so
 * callers must inspect userId and result rather than catch an exception. Only malformed JSON
 * throws, from the JSONObject constructor.
 */
package com.torravik.movie.yod_v3.parser;

import com.torravik.movie.yod_v3.vo.PersonInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码（RESET_PASSWORD）的回复 → PersonInfoVo：成功时带用户的 userId 与新 token，result 为 "success"；
 * 失败时 userId 为 0，result 是服务端的错误说明。
 */
public class ResetPasswordVo implements JsonParser<PersonInfoVo> {

	@Override
	public PersonInfoVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			return new PersonInfoVo(0, obj.optString("errorInfo"), "");
		}
		return new PersonInfoVo(obj.optInt("userId", 0), obj.optString("result"), obj.optString("token"));
	}
}
