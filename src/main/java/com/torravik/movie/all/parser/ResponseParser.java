/*
 * Abstract base: each subclass turns response text into a bean or list through parse.
 */
package com.torravik.movie.all.parser;

import org.json.JSONException;

/**
 * 解析方法
 */
public abstract class ResponseParser {

	public abstract Object parse(String response) throws JSONException;
}
