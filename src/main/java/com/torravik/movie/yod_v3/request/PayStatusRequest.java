/*
 * Copies every top-level key of the reply into a map as text, with no status check. Callers read
 * status, errorInfo or data themselves, and nested values arrive as their JSON text.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PAY_STATUS_URL 的回复 → 各字段的文字（data 为支付成功后的会员有效期）。
 */
public class PayStatusRequest implements JsonParser<Map<String, String>> {

	@Override
	public Map<String, String> parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = o.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, o.optString(key));
		}
		return map;
	}
}
