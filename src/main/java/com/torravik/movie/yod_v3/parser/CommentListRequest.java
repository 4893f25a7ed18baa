/*
 * Extracts the usercom object from the reply and maps only that object onto
 * MovieDetailNewVo.Usercom with Gson, ignoring any status field.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * COMMENT_LIST_URL 的回复 → 影迷影评一页（回复的 usercom 段：title、total、page、list）。
 */
public class CommentListRequest implements JsonParser<MovieDetailNewVo.Usercom> {

	@Override
	public MovieDetailNewVo.Usercom parse(String json) throws JSONException {
		JSONObject usercom = new JSONObject(json).optJSONObject("usercom");
		// A missing usercom yields null instead of an exception; RecommendCommentFragment treats
		// that as a reason to show reload.
		if (usercom == null) {
			return null;
		}
		try {
			return new Gson().fromJson(usercom.toString(), MovieDetailNewVo.Usercom.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
