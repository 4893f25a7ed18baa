/*
 * The defaults describe a 200 octet-stream reply. Leaving data null turns that 200 into 404, and
 * headers are written in insertion order.
 */
package com.syrivia.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** The answer a RequestHandler fills in; data is sent as the body, contentLength bytes of it. */
public class ServerResponse {
	public String status = "HTTP/1.1 200 OK";
	public Map<String, String> headers = new LinkedHashMap<String, String>();
	public String mimeType = "application/octet-stream";
	public InputStream data;
	public long contentLength;
}
