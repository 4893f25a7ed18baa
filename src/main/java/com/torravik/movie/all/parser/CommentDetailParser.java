package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.CommentDetailBean;

/**
 * Parser for comment-detail responses.
 */
public final class CommentDetailParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Passes the raw text and CommentDetailBean.class to a new Gson on each call.
		return new Gson().fromJson(response, CommentDetailBean.class);
	}

}
