/*
 * Parses the artist-detail reply into ArtistDetailVo with Gson. A non-1 status does not throw; it
 * returns a VO that carries only an Error.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARTIST_DETAIL 的回复 → ArtistDetailVo（字段与回复同名）；服务端拒绝时是带 error 的 VO。
 */
public class ArtistDetailParser implements JsonParser<ArtistDetailVo> {

	@Override
	public ArtistDetailVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			ArtistDetailVo vo = new ArtistDetailVo();
			// errorCode defaults to "1" when absent; the third Error argument is null.
			vo.error = new ArtistDetailVo.Error(obj.optString("errorCode", "1"), obj.optString("errorInfo"), null);
			return vo;
		}
		try {
			return new Gson().fromJson(json, ArtistDetailVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
