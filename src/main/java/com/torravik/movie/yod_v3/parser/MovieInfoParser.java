/*
 * Maps the whole reply onto MovieInfo with Gson, with no status check, and rewraps Gson syntax
 * errors as JSONException. An empty reply yields null.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.v3.player.MovieInfo.MovieInfo;

import org.json.JSONException;

/**
 * MovieInfo.do 的回复 → 播放/下载用的 MovieInfo（字段与回复同名）。
 */
public class MovieInfoParser implements JsonParser<MovieInfo> {

	@Override
	public MovieInfo parse(String json) throws JSONException {
		try {
			return new Gson().fromJson(json, MovieInfo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
