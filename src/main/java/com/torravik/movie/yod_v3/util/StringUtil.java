/*
 * URL-encodes parameter values as UTF-8 before they are put in a request. The other names are
 * aliases of encode.
 */
package com.torravik.movie.yod_v3.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求参数的值不会再编码，所以中文等文字先经 encode（及同义的 urlEncode/convert/filter）按 UTF-8 编码。
 */
public class StringUtil {

	public static String encode(String text) {
		if (text == null) {
			// Null becomes an empty string, so a missing value still gives a valid parameter.
			return "";
		}
		try {
			// Form encoding turns a space into "+" and "&" into "%26"; for example, "a b&c"
			// becomes "a+b%26c".
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	public static String urlEncode(String text) {
		return encode(text);
	}

	public static String convert(String text) {
		return encode(text);
	}

	public static String filter(String text) {
		return encode(text);
	}
}
