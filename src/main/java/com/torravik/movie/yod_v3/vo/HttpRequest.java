/*
 * Describes a request to the network layer: its JSON parser, its parameter map and query form, the
 * target URI, and a hook for the response body.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.parser.JsonParser;

import java.util.Map;

public interface HttpRequest {
	public JsonParser<?> getJsonParser();
	public Map<String, String> getParams();
	public HttpRequest addParam(String key,String value);
	public String getRequestUri();
	public String getParamWithString();
	public void saveData(String message);
}
