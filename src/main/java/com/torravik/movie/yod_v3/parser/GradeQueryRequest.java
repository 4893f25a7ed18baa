/*
 * Parses the grade-check reply into a GradeInfo, throwing errorInfo as a JSONException unless
 * status is 1. An absent isGrade reads as 0 and absent scores as "0".
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckMyGradeMv.do 的回复 → GradeInfo（没评过时三项为 "0"）。
 */
public class GradeQueryRequest implements JsonParser<GradeInfo> {

	@Override
	public GradeInfo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		GradeInfo info = new GradeInfo();
		info.isGrade = obj.optInt("isGrade", 0);
		info.storyScore = obj.optString("storyScore", "0");
		info.actScore = obj.optString("actScore", "0");
		info.musicScore = obj.optString("musicScore", "0");
		return info;
	}
}
