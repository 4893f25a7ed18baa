/*
 * Maps the whole reply onto MovieDetailNewVo with Gson without checking status, then makes sure
 * error is never null.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import org.json.JSONException;

/**
 * MOVIE_DETAIL_URL 的回复（也是文件缓存的内容）→ MovieDetailNewVo：字段与回复同名。
 * 没有 error 段时给一个空的（errorCode 为 null 表示正常）。
 */
public class MovieDetailRequest implements JsonParser<MovieDetailNewVo> {

	@Override
	public MovieDetailNewVo parse(String json) throws JSONException {
		MovieDetailNewVo vo;
		try {
			vo = new Gson().fromJson(json, MovieDetailNewVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
		if (vo == null) {
			// Gson returns null for empty input, which is reported as an error rather than passed
			// on.
			throw new JSONException("empty reply");
		}
		if (vo.error == null) {
			vo.error = vo.new Error();
		}
		return vo;
	}
}
