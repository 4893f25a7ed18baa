/*
 * Plain holder filled by RequestHandler.read: the method is upper-cased, the uri is kept as
 * received, and the path is URL-decoded without the query.
 */
package com.syrivia.http;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** One HTTP request as read by RequestHandler: header names are lower case, params are the query's. */
public class ServerRequest {
	public String method;
	public String uri;
	public String path;
	public Map<String, String> headers = new HashMap<String, String>();
	public Properties params = new Properties();
}
