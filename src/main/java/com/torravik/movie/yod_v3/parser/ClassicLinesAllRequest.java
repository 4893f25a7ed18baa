/*
 * Checks status first and throws errorInfo as a JSONException when it is not 1. Otherwise it maps
 * the whole reply to ClassicLinesAllVo with Gson.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.ClassicLinesAllVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classicLinesUrl 的回复 → 一页经典台词（list、page）。
 */
public class ClassicLinesAllRequest implements JsonParser<ClassicLinesAllVo> {

	@Override
	public ClassicLinesAllVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, ClassicLinesAllVo.class);
		} catch (JsonSyntaxException e) {
			// Gson syntax errors are rethrown as JSONException to match the parser interface.
			throw new JSONException(e.getMessage());
		}
	}
}
