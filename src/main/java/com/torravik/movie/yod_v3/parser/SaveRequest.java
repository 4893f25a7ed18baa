/*
 * Maps the start-up reply onto StartUPVo with Gson, with no status check, and rethrows Gson syntax
 * errors as JSONException.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.StartUPVo;

import org.json.JSONException;

/**
 * 启动配置（START_UP_URL）的回复 → StartUPVo。
 */
public class SaveRequest implements JsonParser<StartUPVo> {

	@Override
	public StartUPVo parse(String json) throws JSONException {
		try {
			StartUPVo vo = new Gson().fromJson(json, StartUPVo.class);
			// Gson returns null for empty input, so an empty body is reported as an error instead
			// of yielding a null vo.
			if (vo == null) {
				throw new JSONException("empty reply");
			}
			return vo;
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
