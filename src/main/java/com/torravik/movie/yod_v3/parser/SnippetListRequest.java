/*
 * Rejects replies whose status is missing or not 1. It then lets Gson build FilmChicagoNewVo from
 * the whole reply, so list, page and the other values come from the top level. A
 * JsonSyntaxException is rewrapped as JSONException.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.FilmChicagoNewVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SNIPPET_COMMENT_LIST 的回复 → 片段/知识/台词的一页评论（list、page、storeStatus、packageId）。
 */
public class SnippetListRequest implements JsonParser<FilmChicagoNewVo> {

	@Override
	public FilmChicagoNewVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, FilmChicagoNewVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
