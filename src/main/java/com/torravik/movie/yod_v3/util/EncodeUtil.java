/*
 * Alias that passes values to StringUtil.encode, with the same null and charset handling.
 */
package com.torravik.movie.yod_v3.util;

/**
 * 参数值的编码（同 StringUtil.encode）。
 */
public class EncodeUtil {

	public static String encode(String text) {
		return StringUtil.encode(text);
	}
}
