/*
 * Contract for turning a raw JSON reply into a typed result, failing with JSONException.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;

/**
 * 接口回复（JSON 文本）的解析器：每个请求带一个，解析结果交给回调。
 */
public interface JsonParser<T> {
	T parse(String json) throws JSONException;
}
