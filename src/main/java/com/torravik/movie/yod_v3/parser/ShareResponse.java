/*
 * Returns the reply text unchanged; nothing is parsed, so it never throws.
 */
package com.torravik.movie.yod_v3.parser;

/**
 * 分享链接请求的回复：原文即链接。
 */
public class ShareResponse implements JsonParser<String> {

	@Override
	public String parse(String json) {
		return json;
	}
}
