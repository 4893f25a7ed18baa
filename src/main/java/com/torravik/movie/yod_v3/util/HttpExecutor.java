/*
 * Runs one API request synchronously on the calling thread, so callers use a worker thread. fetch
 * reloads the base address, builds the URL with urlOf, makes it ASCII-only with toAscii, and
 * returns the body only for HTTP 200. execute runs the request's parser on that body when the
 * request has one.
 */
package com.torravik.movie.yod_v3.util;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步执行一个接口请求：GET 请求地址 + "?" + 参数串（参数值已由调用方编码）。
 */
public class HttpExecutor {

	/**
	 * Applied to both connecting and reading, in milliseconds, so each phase can wait up to 15
	 * seconds.
	 */
	public static final int TIMEOUT = 15000;

	/** 请求的完整地址 */
	public static String urlOf(HttpRequest request) {
		String params = request.getParamWithString();
		String uri = request.getRequestUri();
		if (params == null || params.length() == 0) {
			return uri;
		}
		// Joins with "&" when the address already has a query; for example, "a.do" with "x=1"
		// becomes "a.do?x=1", and "a.do?k=2" becomes "a.do?k=2&x=1".
		return uri + (uri.indexOf('?') < 0 ? "?" : "&") + params;
	}

	/** 参数值里 URL 不能原样携带的字符（非 ASCII 如中文地址、空格、控制字符与 "#<>\^`{|}）按 UTF-8 百分号编码，其余照旧 */
	static String toAscii(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// Java bytes are signed, so every byte of a multi-byte UTF-8 character is negative and
			// caught by b <= ' '; for example, "é" becomes "%C3%A9" and a space "%20". "%" and "+"
			// pass through, so values encoded earlier reach the server unchanged.
			if (b <= ' ' || b == 0x7f || "\"#<>\\^`{|}".indexOf(b) >= 0) {
				sb.append('%').append(String.format("%02X", b & 0xff));
			} else {
				sb.append((char) b);
			}
		}
		return sb.toString();
	}

	/** 取回复原文；HTTP 状态不是 200 时抛 IOException */
	public static String fetch(HttpRequest request) throws IOException {
		// 服务地址是一项设置（v3.baseUrl），每次请求时读取
		ApiUrls.load();
		HttpURLConnection conn = (HttpURLConnection) new URL(toAscii(urlOf(request))).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				// Any status other than 200 becomes an IOException naming the code and address,
				// and the body is not read.
				throw new IOException("HTTP " + code + " " + request.getRequestUri());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Reads in 8 KB chunks until the stream ends, then decodes the whole body as UTF-8.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// The connection is released in every case, including the non-200 throw.
			conn.disconnect();
		}
	}

	/** 回复原文；请求带解析器时返回解析结果 */
	public static Object execute(HttpRequest request) throws Exception {
		String reply = fetch(request);
		JsonParser<?> parser = request.getJsonParser();
		// Without a parser the raw text is returned, so callers must know which type to cast to.
		return parser == null ? reply : parser.parse(reply);
	}
}
