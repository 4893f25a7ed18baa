/*
 * Parses a raw reply into a JSONObject and returns null instead of throwing when the text is not
 * valid JSON.
 */
package com.torravik.movie.yod_v3.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈页的两个请求不带解析器，回复是原文：在这里读成 JSON（读不了为 null）。
 */
final class FeedBackJson {

	private FeedBackJson() {
	}

	static JSONObject read(String reply) {
		try {
			return new JSONObject(reply);
		} catch (JSONException e) {
			return null;
		}
	}
}
